package adapter

/**
 * The slot PasspointService keeps for work handed over through its binder. The service declares
 * the field and leaves it unset; binders reach the service itself through LocalBinder.getService().
 */
class BinderWorksAdapter
