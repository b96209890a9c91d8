package ch.admin.meteoswiss.v3.home

/** Item state callback that ignores all of its arguments. */
public val emptyItemStateCallback: (SnapdragonRecyclerView.Item, Float, Boolean) -> Unit =
    { _, _, _ -> }
