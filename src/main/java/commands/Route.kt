package commands

/**
 * A one-off navigation request a view model sends to its screen.
 */
interface Route
