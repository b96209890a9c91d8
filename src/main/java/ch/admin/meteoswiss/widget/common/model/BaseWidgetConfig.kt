/*
 * Common supertype shared by the current weather and radar widget configuration models.
 */
package ch.admin.meteoswiss.widget.common.model

abstract class BaseWidgetConfig
