package com.zalravia.library_model.eventbus

/**
 * Posted when the customization's sales step is done (the web page was closed).
 */
class EventMadeForSales
