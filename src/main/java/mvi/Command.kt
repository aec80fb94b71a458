package mvi

typealias Command = commands.Command
