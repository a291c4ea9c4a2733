/*
 * Chat model contract that only adds Destroyable to its implementations.
 */
package openchat.model

import appcore.Destroyable

interface ChatModelContract : Destroyable
