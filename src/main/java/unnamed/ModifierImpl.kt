package unnamed

/** The ModifierStyle that ModifierStyle.create hands out: it holds the SQL modifier text. */
internal class ModifierImpl(override val modifier: String) : ModifierStyle
