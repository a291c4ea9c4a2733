package app.top.wifi

class ListUpdateHandler(private val viewModel: TopPageViewModel) : (List<*>) -> Unit {
    /**
     * Publishes the list to filterItems first, then reloads SSIDs.
     */
    override fun invoke(list: List<*>) {
        viewModel.filterItems.accept(list)
        viewModel.topPageActionCreator.fetchAuthHistoryAccessPoints()
    }
}
