package unnamed

/** The report screen's date or time picker (DatePickerDialog, TimePickerDialog), the dialog it holds while shown. */
typealias PickerDialog = android.app.AlertDialog
