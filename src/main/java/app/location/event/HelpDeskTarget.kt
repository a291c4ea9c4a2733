package app.location.event

/**
 * The target of an event sent through LocationEventRepository.observeHelpdesk.
 */
enum class HelpDeskTarget {
    HELPDESK
}
