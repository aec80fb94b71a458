/*
 * Returns a lambda that yields this same fragment as its owner.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import androidx.fragment.app.Fragment

internal fun Fragment.viewModelsOwnerFragment() = { this }
