/*
 * Names the GPUImage base filter class for use in this package.
 */
package gpufilters

typealias GpuFilter = jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
