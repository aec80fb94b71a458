/*
 * Names the GPUImage base filter class for use in this package.
 */
package gpu

typealias GpuFilter = jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
