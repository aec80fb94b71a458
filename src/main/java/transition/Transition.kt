/*
 * Lets code name Glide's request Transition type without its full package.
 */
package transition

typealias Transition<R> = com.bumptech.glide.request.transition.Transition<R>
