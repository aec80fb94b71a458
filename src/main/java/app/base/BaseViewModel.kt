/*
 * Exposes base.BaseViewModel under the app.base package by a type alias.
 */
package app.base

typealias BaseViewModel = base.BaseViewModel
