package notesapp

import app.ui.binding.TopCategoryItemBinding

class TopCategoryHolder(val binding: TopCategoryItemBinding) : BaseHolder(binding.root)
