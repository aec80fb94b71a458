package mvi

typealias Route = commands.Route
