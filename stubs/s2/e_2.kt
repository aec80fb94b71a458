// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): e_2 is a generic per-format ad event callback; the code uses none of its own members.
package s2

interface e_2<T>
