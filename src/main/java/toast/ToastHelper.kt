/*
 * Second name for ToastFactory; calls through it reach the same object.
 */
package toast

typealias ToastHelper = ToastFactory
