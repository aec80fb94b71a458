package activities

import commands.Command

/**
 * A command telling the start screen that setup is done and it may move on.
 */
interface PlayerController : Command
