package app.local.mapping

import app.local.content.LocalTargetBeaconInfo
import beacondb.BeaconMapper

/** The TargetBeaconInfo row for this beacon. */
fun LocalTargetBeaconInfo.putToContentValues() = BeaconMapper.toContentValues(this)
