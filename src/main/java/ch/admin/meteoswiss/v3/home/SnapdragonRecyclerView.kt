package ch.admin.meteoswiss.v3.home

/** Item callback that does nothing. */
public val emptyItemCallback: (SnapdragonRecyclerView.Item) -> Unit = { }

/** Item state callback that ignores all of its arguments. */
public val emptyItemStateCallback: (SnapdragonRecyclerView.Item, Float, Boolean) -> Unit =
    { _, _, _ -> }
