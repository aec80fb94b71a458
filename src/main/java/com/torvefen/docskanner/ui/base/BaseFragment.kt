/*
 * Runs a fixed sequence of empty hooks when the view is created and on each resume. It also passes
 * view model commands and routes to handlers that subclasses can override.
 */
package com.torvefen.docskanner.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import base.BaseViewModel
import commands.Command
import commands.Route

/**
 * Base of the doc scanner's screens: the layout is inflated by Fragment, the subclass binds it
 * and names its view model; commands and routes from the view model reach onCommand and onRoute
 * while the view exists.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    abstract val viewBinding: ViewBinding

    abstract val viewModel: BaseViewModel

    /**
     * Hooks run in this order. Code that needs the command and route observers to be registered
     * belongs in onViewReady or later, because observation starts only after observeViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupColors()
        initUi()
        onBindViews()
        setupViews()
        onSetupViews()
        initViews()
        onViewCreated()
        bindViewModel()
        observeViewModel()
        // Observers are tied to viewLifecycleOwner, so delivery stops when the view is destroyed,
        // and events whose take() returns null are dropped.
        viewModel.commands.observe(viewLifecycleOwner) { event -> event.take()?.let(::onCommand) }
        viewModel.routes.observe(viewLifecycleOwner) { event -> event.take()?.let(::onRoute) }
        onViewReady()
        onInit()
        onStartLoad()
        onPostInit()
    }

    override fun onResume() {
        super.onResume()
        onResumeRefresh()
        onRefreshData()
    }

    open fun setupColors() {}

    open fun initUi() {}

    open fun onBindViews() {}

    open fun setupViews() {}

    open fun onSetupViews() {}

    open fun initViews() {}

    open fun onViewCreated() {}

    open fun bindViewModel() {}

    open fun observeViewModel() {}

    open fun onViewReady() {}

    open fun onInit() {}

    open fun onStartLoad() {}

    open fun onPostInit() {}

    open fun onResumeRefresh() {}

    open fun onRefreshData() {}

    /**
     * Commands pass through onCommand, handleCommand and onCommandReceived in turn, so overriding
     * one level without calling super cuts off the levels below it.
     */
    open fun onCommand(command: Command) {
        handleCommand(command)
    }

    open fun handleCommand(command: Command) {
        onCommandReceived(command)
    }

    open fun onCommandReceived(command: Command) {}

    open fun onRoute(route: Route) {
        onRouteChanged(route)
    }

    open fun onRouteChanged(route: Route) {}
}
