package commands

sealed class ViewCommand : Command {
    class Progress(val isVisible: Boolean) : ViewCommand()
    class Message(val message: String) : ViewCommand()
}
