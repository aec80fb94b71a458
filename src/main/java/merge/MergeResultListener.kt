/*
 * PdfMergeTask reports through this whether the merge worked and the output path, which is null on
 * failure.
 */
package merge

interface MergeResultListener {
    fun onMergeResult(isPDFMerged: Boolean, finalPath: String?)
}
