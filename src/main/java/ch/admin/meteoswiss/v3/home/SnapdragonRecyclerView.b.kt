package ch.admin.meteoswiss.v3.home

/** Item callback that does nothing. */
public val emptyItemCallback: (SnapdragonRecyclerView.Item) -> Unit = { }
