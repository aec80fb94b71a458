/*
 * Declares DashboardPresenter, a class with no body or constructor parameters.
 */
package com.torvefen.docskanner.ui.dashboard

class DashboardPresenter
