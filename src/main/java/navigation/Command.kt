package navigation

typealias Command = commands.Command
