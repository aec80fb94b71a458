package notesapp

import app.ui.binding.ItemImageBinding

class NoteBackgroundHolder(val binding: ItemImageBinding) : BaseHolder(binding.root)
