/*
 * Another name for ToastFactory; every call lands on the same object.
 */
package toast

typealias ToastUtils = ToastFactory
