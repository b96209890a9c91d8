/*
 * Holds a file name, day date and time step. The lateinit fields throw if they are read before
 * being set.
 */
package ch.admin.meteoswiss.animations

class DataFile  {
    var timeStep : Long = 0
       private set
    lateinit var dayDate:String
        private set
    lateinit var file: String
        private set
}
