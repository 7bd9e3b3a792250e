/*
 * Builds the country list as a flow of Result values, and picks one of two paths on each execute
 * call from a config flag. With WhatsApp enabled, the remote response becomes entities, Singapore
 * moves to the front and entries marked "NA" are dropped. Each remaining entry then takes its flag
 * from the local entry with the same alpha2Code. Otherwise the local list is emitted as is, with
 * Singapore first, and both paths emit Loading before anything else.
 */
package com.ralrivio.taxi_data.usecase.countrylist

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.taxi_data.local.entities.CountryEntity
import com.ralrivio.taxi_data.local.entities.toCountryEntity
import com.ralrivio.taxi_data.repository.selectcountry.SelectCountryDataContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class GetCountryListUseCase(
    private val repository: SelectCountryDataContract.Repository,
    private val configRepository: ConfigDataContract.Repository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, List<CountryEntity>>(coroutineDispatcher) {

    @ExperimentalCoroutinesApi
    override fun execute(parameters: Unit): Flow<Result<List<CountryEntity>>> {
        // The flag is read only when execute builds the flow, so changing it later does not switch
        // a flow that is already being collected.
        return if (configRepository.isWhatsAppEnabled) {
            repository.getCountryListDeferred().map { result ->
                if (result is Result.Error) {
                    Result.Error(result.throwable)
                } else {
                    // Data is used only when message is "Success" and responseCode is 0; any other
                    // pair falls through to NoNewData.
                    if (result.data!!.message == "Success") {
                        if (result.data!!.responseCode == 0) {
                            val list: MutableList<CountryEntity> = mutableListOf()
                            result.data!!.countryList.forEach {
                                list.add(it.toCountryEntity())
                            }
                            val listWithSGToFirst = moveSGToFirst(list)
                            return@map filterBlackListedCountries(listWithSGToFirst)
                        }
                    }
                    return@map Result.NoNewData
                }
            }.flatMapLatest { result ->
                when (result) {
                    is Result.Error -> {
                        flow { emit(Result.Error(result.throwable)) }
                    }
                    is Result.Success -> {
                        // Each local emission merges again with the same remote list, and a newer
                        // remote result cancels this inner flow through flatMapLatest.
                        return@flatMapLatest repository.getCountryListFromLocal()
                            .flatMapLatest { countryList ->
                                flow {
                                    emit(mapCountryFlag(result.data, countryList))
                                }
                            }
                    }
                    is Result.Loading -> {
                        // Loading and NoNewData from the mapping step are passed on as single
                        // emissions, so collectors see them unchanged.
                        flow { emit(Result.Loading) }
                    }
                    else -> {
                        flow { emit(Result.NoNewData) }
                    }
                }
            }.onStart {
                emit(Result.Loading)
            }
        } else {
            repository.getCountryListFromLocal().flatMapLatest { local ->
                flow<Result<List<CountryEntity>>> {
                    emit(
                        Result.Success(moveSGToFirst(local))
                    )
                }
            }.onStart {
                emit(Result.Loading)
            }

        }
    }

    /**
     * Keeps the order of the remote list and drops remote entries that have no local match. A
     * local code that appears twice yields two entries. For example, remote [SG, MY] and local
     * [MY] give [MY] with the local flag.
     */
    private fun mapCountryFlag(
        countryListNoFlag: List<CountryEntity>,
        countryListWithFlag: List<CountryEntity>,
    ): Result<List<CountryEntity>> {
        val list: MutableList<CountryEntity> = mutableListOf()
        countryListNoFlag.forEach { noFlag ->
            countryListWithFlag.forEach { withFlag ->
                if (noFlag.alpha2Code == withFlag.alpha2Code) {
                    list.add(
                        CountryEntity(
                            noFlag.name,
                            withFlag.flag,
                            noFlag.callingCode,
                            noFlag.countryID,
                            noFlag.whatsappIndicator,
                            noFlag.alpha2Code,
                        )
                    )
                }
            }
        }

        return Result.Success(list)
    }

    /**
     * Only the first entry named exactly "Singapore" moves to index 0, and the others keep their
     * order: [A, Singapore, B] becomes [Singapore, A, B]. The index from originalList is still
     * valid in the copy because nothing is removed before the break.
     */
    private fun moveSGToFirst(originalList: List<CountryEntity>): List<CountryEntity> {
        val list = originalList.toMutableList()
        for ((index, value) in originalList.withIndex()) {
            if (value.name == "Singapore") {
                val sg = list.removeAt(index)
                list.add(0, sg)
                break
            }
        }
        return list
    }

    private fun filterBlackListedCountries(listWithSGToFirst: List<CountryEntity>): Result<List<CountryEntity>> {
        val list = listWithSGToFirst.toMutableList()
        // This runs after moveSGToFirst, so Singapore stays first unless its own indicator is
        // "NA".
        list.removeAll { it.whatsappIndicator == "NA" }
        return Result.Success(list)
    }
}
