/*
 * Marker interface that extends f0 and adds no members.
 */
package app.builtins

import yl.f0

interface BuiltIns : f0 {

}
