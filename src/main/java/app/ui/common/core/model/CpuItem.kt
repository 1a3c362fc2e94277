package app.ui.common.core.model

/**
 * One step of the CPU cooling, ticked once it has run.
 */
class CpuItem(val name: String, var isChecked: Boolean)
