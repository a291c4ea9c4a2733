package base

import app.lifecycle.ActionBus

import qi.t_2

/**
 * Each instance holds its own disposables and a scheduler fixed at construction.
 */
internal abstract class ComputationViewModel(actionBus: ActionBus) {
    val disposables = ti.a_2()
    val computationScheduler: t_2 = rj.a_2.a
}
