package navigation

typealias Route = commands.Route
