package notesapp

var cachedLanguageNote: String? = null
