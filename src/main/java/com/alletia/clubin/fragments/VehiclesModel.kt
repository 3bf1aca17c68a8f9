/*
 * Holds Compose-observable state for a vehicle screen: the vehicle list, a scanned vehicle and its
 * visibility flag, two text rows for the vehicle whose user_id matches the stored user id, a
 * loading flag and an error message. getData fills the list from ClubinDatamanager.vehiclesList.
 * nfcScanned looks up a scanned code in that list, so it finds nothing until the list is loaded.
 * codeAccepted sends a code through vehiclesUpdate and replaces the list with the one returned.
 * Each method returns the Job started by background.
 */
package com.alletia.clubin.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.alletia.clubin.R
import com.alletia.clubin.datamanager.ClubinDatamanager
import com.alletia.clubin.helpers.ClubinApplication
import com.alletia.clubin.helpers.ClubinPreferences
import com.alletia.clubin.model.Vehicle
import com.alletia.skotlinextensions.background
import com.alletia.skotlinextensions.backgroundDelayed

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class VehiclesModel : ViewModel() {

    val vehicles: SnapshotStateList<Vehicle> = mutableStateListOf<Vehicle>()
    val vehicleEscanejat: MutableState<Vehicle?> = mutableStateOf<Vehicle?>(null)
    val vehicleEscanejatVisible: MutableState<Boolean> = mutableStateOf(false)
    val vehicleReservatTopRow: MutableState<String> = mutableStateOf("")
    val vehicleReservatBottomRow: MutableState<String> = mutableStateOf("")
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String> = mutableStateOf("")

    /**
     * Scans are ignored while a scanned vehicle is shown. An unmatched code sets errorMessage, and
     * the visibility flag is set in a separate delayed block after vehicleEscanejat is assigned.
     */
    fun nfcScanned(code:String): Job = background {
        if (!vehicleEscanejatVisible.value) {
            vehicles.find { t -> t.code == code }?.let {
                vehicleEscanejat.value = it
                backgroundDelayed(160) {
                    vehicleEscanejatVisible.value = true
                }
            } ?: run {
                errorMessage.value = ClubinApplication.app.getString(R.string.vehicles_not_found)
            }
        }
    }

    fun codeAccepted(code:String): Job = background {
        vehicleEscanejatVisible.value = false
        // The isLoading check stops a second update from starting while one is still in flight.
        if (!isLoading.value) {
            isLoading.value = true
            delay(350)
            ClubinDatamanager.vehiclesUpdate(code) { success, message, list ->
                isLoading.value = false
                backgroundDelayed(350) {
                    // On success, the reserved rows change only if the returned list contains the
                    // current user, so otherwise they keep their old text. A null list leaves
                    // vehicles empty.
                    if (success) {
                        val userId = ClubinPreferences.userId
                        list?.find { t -> t.user_id == userId }?.let {
                            vehicleReservatTopRow.value = it.plate
                            vehicleReservatBottomRow.value = it.fullName
                        }
                        vehicles.clear()
                        if (list != null) {
                            vehicles.addAll(list)
                        }
                    } else {
                        errorMessage.value = message
                    }
                }
            }
        }
    }

    /**
     * Unlike codeAccepted, this does not check isLoading before starting.
     */
    fun getData(): Job = background {
        isLoading.value = true
        ClubinDatamanager.vehiclesList() {
            val userId = ClubinPreferences.userId
            it.find { t -> t.user_id == userId }?.let {
                vehicleReservatTopRow.value = it.plate
                // Here the bottom row is brand and model joined by a space, while codeAccepted
                // uses fullName.
                vehicleReservatBottomRow.value = it.brand + " " + it.model
            }
            vehicles.clear()
            vehicles.addAll(it)
            isLoading.value = false
        }
    }
}
