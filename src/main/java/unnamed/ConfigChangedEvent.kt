package unnamed

/** The graphic-consultation config changed: status is the introduction step that applied (1 graphic, 2 prescription). */
class ConfigChangedEvent(val status: Int)
