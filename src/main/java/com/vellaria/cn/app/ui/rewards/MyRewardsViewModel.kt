/*
 * Holds the rewards screen's state in LiveData: the loyalty record, the result of a points
 * redemption, the redeemed-point transactions filtered by date, and the check on an entered points
 * amount. Each network call first posts Loading, then runs in viewModelScope and replaces it with
 * Success or Error depending on the repository's ApiResult. The mutable holders stay private and
 * are exposed only through read-only LiveData getters. Observers of the nullable holders should
 * read null as "no result pending".
 */
package com.vellaria.cn.app.ui.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.UiState
import app.repository.ApiRepository
import com.vellaria.cn.app.R
import com.vellaria.cn.app.base.BaseViewModel
import com.vellaria.cn.app.data.models.response.Loyalty
import com.vellaria.cn.app.data.models.response.RedeemPointsTransaction
import com.vellaria.cn.app.ui.common.PopUpSheetMode
import com.vellaria.cn.app.utils.Utils
import kotlinx.coroutines.launch
import network.ApiResult

class MyRewardsViewModel(apiRepository: ApiRepository) : BaseViewModel(apiRepository) {

    private val loyaltyData = MutableLiveData<UiState<Loyalty>>()
    private val redeemResult = MutableLiveData<UiState<Unit>?>()
    private val redeemedTransactionsData = MutableLiveData<UiState<List<RedeemPointsTransaction>>?>()
    /**
     * Starts as null. After validatePoints it holds Hidden with a null id when the entry passes,
     * or Expanded with the string resource id of the error.
     */
    private val pointsValidation = MutableLiveData<Pair<PopUpSheetMode, Int?>?>(null)

    val redeemResultLiveData: LiveData<UiState<Unit>?>
        get() = redeemResult

    val redeemedTransactions: LiveData<UiState<List<RedeemPointsTransaction>>?>
        get() = redeemedTransactionsData

    val pointsValidationLiveData:LiveData<Pair<PopUpSheetMode, Int?>?>
        get() = pointsValidation

    /**
     * The repository call takes no dates, so the range is applied on the client after every
     * transaction has been fetched.
     */
    fun getRedeemedPointsTransactions(startDate: String,endDate:String) {
        redeemedTransactionsData.value = UiState.Loading(true)
        viewModelScope.launch {
            when (val result = apiRepository.getRedeemPointsTransactions()) {
                is ApiResult.Success -> {
                    // A successful call that returns a null or empty list is reported as Error,
                    // not as an empty Success. A non-empty list whose items all fall outside the
                    // range gives Success with an empty list.
                    result.data.transactions?.takeIf { it.isNotEmpty() }?.let { transactions ->
                        val filteredTransactions = transactions.filter {
                            // Each date arrives as yyyy-MM-dd'T'HH:mm:ss and is converted to
                            // MM/dd/yyyy, the format of the range, before the range check. A null
                            // date stays null.
                            val convertedDate = it.date?.let { date ->
                                Utils.convertDateFormat(
                                    date = date,
                                    fromFormat = "yyyy-MM-dd'T'HH:mm:ss",
                                    toFormat = "MM/dd/yyyy"
                                )
                            }
                            Utils.isDateBetween(convertedDate, startDate, endDate)
                        }
                        redeemedTransactionsData.value = UiState.Success(filteredTransactions)
                    } ?: run {
                        redeemedTransactionsData.value = UiState.Error()
                    }
                }

                else -> {
                    redeemedTransactionsData.value = UiState.Error()
                }
            }
        }
    }

    val loyalty : LiveData<UiState<Loyalty>>
        get() = loyaltyData

    fun loadVipLevel() {
        loyaltyData.value = UiState.Loading(true)
        viewModelScope.launch {
            val result = apiRepository.getLoyalty()
            loyaltyData.value = when(result){
                is ApiResult.Success -> UiState.Success(result.data)
                else -> UiState.Error()
            }
        }
    }

    /**
     * The amount goes to the repository as the raw string. This method does not check it; that
     * check is done separately by validatePoints.
     */
    fun redeemLoyaltyPoints(numberOfPoints:String){
        redeemResult.value = UiState.Loading(true)
        viewModelScope.launch {
            val result = apiRepository.updateLoyaltyPoints(numberOfPoints)
            redeemResult.value = when(result){
                is ApiResult.Success -> UiState.Success(Unit)
                else -> UiState.Error()
            }
        }
    }


    /**
     * Leaves loyalty and pointsValidation as they are.
     */
    fun clearRedeemState() {
        redeemResult.value = null
        redeemedTransactionsData.value = null
    }

    fun validatePoints(points: String) {
        // The checks run in order, so a blank entry reports field_is_required before any parse is
        // tried. Example with a balance of 50.0: "0" gives error_points_greater_than_zero, "60"
        // gives error_insufficient_points, and "40" gives null.
        val errMessage = when{
            points.isBlank() -> R.string.field_is_required
            points.toDouble() <= 0.0 -> R.string.error_points_greater_than_zero
            // When getLoyalty() returns null, the balance counts as 0.0. Any positive amount
            // then fails as insufficient.
            points.toDouble() > getLoyalty()?.pointsBalance ?: 0.0 ->
                R.string.error_insufficient_points
            else -> null
        }

        pointsValidation.value = if(errMessage == null)
            Pair(PopUpSheetMode.Hidden, null)
        else Pair(PopUpSheetMode.Expanded, errMessage)


    }

}
