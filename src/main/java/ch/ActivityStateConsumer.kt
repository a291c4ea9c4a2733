package ch

import app.config.AutoConnectState
import app.config.FilterCondition
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.ui.top.melrilix.condition.FilterConditionActivity

/**
 * Shows the filter condition the store holds on the filter screen's toggles, so the screen opens
 * with the condition last applied.
 */
class ActivityStateConsumer(private val activity: FilterConditionActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val condition = value as FilterCondition
        val viewModel = activity.viewModel
        viewModel.autoConnectOn.set(condition.autoConnect == AutoConnectState.ON_CHECKED)
        viewModel.autoConnectOff.set(condition.autoConnect == AutoConnectState.OFF_CHECKED)
        viewModel.hokkaidoTouhoku.set(RegionCategory.HOKKAIDO_TOUHOKU in condition.regions)
        viewModel.kanto.set(RegionCategory.KANTO in condition.regions)
        viewModel.chubu.set(RegionCategory.CHUBU in condition.regions)
        viewModel.kansai.set(RegionCategory.KANSAI in condition.regions)
        viewModel.chugokuShikoku.set(RegionCategory.CHUGOKU_SHIKOKU in condition.regions)
        viewModel.kyushuOkinawa.set(RegionCategory.KYUSHU_OKINAWA in condition.regions)
        viewModel.shopping.set(ServiceCategory.SHOPPING in condition.serviceCategories)
        viewModel.airport.set(ServiceCategory.AIRPORT in condition.serviceCategories)
        viewModel.railway.set(ServiceCategory.RAILWAY in condition.serviceCategories)
        viewModel.bus.set(ServiceCategory.BUS in condition.serviceCategories)
        viewModel.town.set(ServiceCategory.TOWN in condition.serviceCategories)
        viewModel.cafeRestaurant.set(ServiceCategory.CAFE_RESTAURANT in condition.serviceCategories)
        viewModel.hotel.set(ServiceCategory.HOTEL in condition.serviceCategories)
        viewModel.sport.set(ServiceCategory.SPORT in condition.serviceCategories)
        viewModel.leisure.set(ServiceCategory.LEISURE in condition.serviceCategories)
        viewModel.other.set(ServiceCategory.OTHER in condition.serviceCategories)
    }
}
