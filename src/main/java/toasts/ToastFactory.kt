/*
 * Makes toast.ToastFactory reachable from the toasts package under the same name.
 */
package toasts

typealias ToastFactory = toast.ToastFactory
