/*
 * Logs any exception it receives through Logger; one shared instance is held in the companion
 * object.
 */
package app.initial

import logging.Logger

class ExceptionLogger : (Exception)-> Unit {
    companion object{
        val instance = ExceptionLogger()
    }
    override fun invoke(p1: Exception) {
       Logger.log("Status Update is fail  Exception $p1")
    }
}
