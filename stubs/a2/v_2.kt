// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): v_2 is ResponseInfo; no ad loads, so none is ever made.
package a2

class v_2 private constructor()
