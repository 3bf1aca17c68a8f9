package com.alletia.scomposecomponents.shapes

/**
 * Used to determine the direction of the ribbon in a [RibbonShadowShape]
 */
enum class RibbonDirection {
  /**
   * The shadow triangle hangs below the start edge.
   */
  START,
  END,
  TOP_END,
  /**
   * This value draws no outline at all.
   */
  TOP_END2,
}
