package commands

/**
 * A one-off instruction a view model sends to its screen.
 */
interface Command
