/*
 * Exposes the generated binding's bind function as a reusable function reference.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import com.torvefen.docskanner.databinding.FragmentDashboardBinding

internal val dashboardBinder = FragmentDashboardBinding::bind
