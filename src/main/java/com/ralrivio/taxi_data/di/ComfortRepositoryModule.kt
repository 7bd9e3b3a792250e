/*
 * Declares one Koin module that registers the app's repositories, data sources and a notifier as
 * lazily created singletons, each built by passing a single constructor argument obtained through
 * get(). Most entries are keyed only by their own type. The pickup/drop-off and booking groups add
 * named definitions so that one shared type can be resolved to several implementations by
 * qualifier. Nothing here runs until the module is loaded into a Koin application and something
 * requests a type. The JvmName annotation sets the class name that Java code uses to reach the
 * module.
 */
@file:JvmName("RepositoryModuleKt")

package com.ralrivio.taxi_data.di

import com.ralrivio.taxi_data.repository.pickupdropoff.PickupDropOffRepository
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.AirportRepository
import unnamed.BcrmProfileRepository
import unnamed.BookingBulkRepository
import unnamed.BookingCompatRepository
import unnamed.BookingDataSource
import unnamed.BookingHelperRepository
import unnamed.BookingRemoteDataSource
import unnamed.BookingRepository
import unnamed.ChatHistoryRepository
import unnamed.CheckAuthenticationRepository
import unnamed.CheckCountryRepository
import unnamed.CloudBeanRepository
import unnamed.CoinPackageRepository
import unnamed.CoinsRechargeRepository
import unnamed.CoinsRepository
import unnamed.ConfigLogoImageRepository
import unnamed.ConfigRemoteSettingRepository
import unnamed.ConfigRepository
import unnamed.ContactRepository
import unnamed.DeleteAccountRepository
import unnamed.DeleteRepository
import unnamed.DtoFareRepository
import unnamed.DtoPriceRepository
import unnamed.EGateRepository
import unnamed.EtaRepository
import unnamed.FareRepository
import unnamed.FavouriteRepository
import unnamed.FeedbackCommentsRepository
import unnamed.FlightRepository
import unnamed.GeneratePaymentTokenRepository
import unnamed.GetBackgroundRepository
import unnamed.GetBannersRepository
import unnamed.GetContactListCompatRepository
import unnamed.GetETARepository
import unnamed.GetFareRepository
import unnamed.GetFavouriteListCompatRepository
import unnamed.GetHistoryListRepository
import unnamed.GetOtherEntitiesRepository
import unnamed.GetPaymentOptionListRepository
import unnamed.GetPickUpDropOffListRepository
import unnamed.GetPredictedFareRepository
import unnamed.GetPromotionsRepository
import unnamed.GetSubmitRatingRepository
import unnamed.HistoryRepository
import unnamed.ImageUploadRepository
import unnamed.KioskHailingRepository
import unnamed.LastBookingRepository
import unnamed.LatLngToAddressRepository
import unnamed.LinkPayPalRepository
import unnamed.ListCCRepository
import unnamed.LocalSearchByCityRepository
import unnamed.LocalSearchRepository
import unnamed.LogoutRepository
import unnamed.MqPubRepository
import unnamed.Notifier
import unnamed.OutstandingDebtRepository
import unnamed.PaymentRepository
import unnamed.PickupDropOffCompatRepository
import unnamed.PickupDropOffDataSource
import unnamed.PickupDropOffRemoteDataSource
import unnamed.PreTripNoticeRepository
import unnamed.ProfileRepository
import unnamed.ProfileUserCompatRepository
import unnamed.PromotionRepository
import unnamed.ReCaptchaRepository
import unnamed.ReceiptRepository
import unnamed.RedeemRepository
import unnamed.RegisterSendOtpRepository
import unnamed.RegularRouteRepository
import unnamed.ReloadVoucherRepository
import unnamed.RemoveCCRepository
import unnamed.ReportRepository
import unnamed.RequestKaptchaRepository
import unnamed.RequestRepository
import unnamed.ResendOtpRepository
import unnamed.SendOtpRepository
import unnamed.SetDefaultCCRepository
import unnamed.SharePromoCodeRepository
import unnamed.StreetNameRepository
import unnamed.SubmitReviewRepository
import unnamed.TopUpCCRepository
import unnamed.TransactionHistoryRepository
import unnamed.TransactionHistoryTotalRepository
import unnamed.UploadTaxiReceiptRepository
import unnamed.UsageLogsCollectionRepository
import unnamed.UsageLogsDownloadRepository
import unnamed.UsageLogsRepository
import unnamed.UsageLogsUploadRepository
import unnamed.UserTokenRepository
import unnamed.VersionCheckRepository

/**
 * Koin stores these definitions without calling any constructor. Each instance is created the
 * first time its type is requested, so the order of lines in this block does not affect
 * resolution. The module must be loaded, for example through startKoin or loadKoinModules, before
 * any get() can find these types. A constructor parameter with no matching definition only fails
 * when that singleton is first built, not when the module is loaded.
 */
val comfortRepositoryModule = module {
    // Unlike the entries below, this one has no bind clause, so it can be resolved only as
    // Notifier. Being a single, every injection point shares the one instance created on first
    // use.
    single<Notifier> { Notifier(get()) }
    // This shape repeats for almost every line below. get() infers the type of the constructor's
    // only parameter and resolves it from the graph. The bind clause names the same type the
    // definition already declares, so the instance stays reachable only under that one unqualified
    // key.
    single<FavouriteRepository> { FavouriteRepository(get()) } bind FavouriteRepository::class
    single<CoinsRechargeRepository> { CoinsRechargeRepository(get()) } bind CoinsRechargeRepository::class
    single<LastBookingRepository> { LastBookingRepository(get()) } bind LastBookingRepository::class
    single<LocalSearchRepository> { LocalSearchRepository(get()) } bind LocalSearchRepository::class
    single<FareRepository> { FareRepository(get()) } bind FareRepository::class
    single<StreetNameRepository> { StreetNameRepository(get()) } bind StreetNameRepository::class
    single<CoinsRepository> { CoinsRepository(get()) } bind CoinsRepository::class
    single<TransactionHistoryRepository> { TransactionHistoryRepository(get()) } bind TransactionHistoryRepository::class
    single<DeleteRepository> { DeleteRepository(get()) } bind DeleteRepository::class
    // ServiceEta, ServicesEta and the outer EtaRepository are three separate definitions. Each is
    // built with its own get() call, and none of them shares an instance with the others.
    single<EtaRepository.ServiceEta> { EtaRepository.ServiceEta(get()) } bind EtaRepository.ServiceEta::class
    single<EtaRepository.ServicesEta> { EtaRepository.ServicesEta(get()) } bind EtaRepository.ServicesEta::class
    single<EtaRepository> { EtaRepository(get()) } bind EtaRepository::class
    single<ReportRepository> { ReportRepository(get()) } bind ReportRepository::class
    single<ReceiptRepository> { ReceiptRepository(get()) } bind ReceiptRepository::class
    single<TransactionHistoryTotalRepository> { TransactionHistoryTotalRepository(get()) } bind TransactionHistoryTotalRepository::class
    single<BookingBulkRepository> { BookingBulkRepository(get()) } bind BookingBulkRepository::class
    single<FlightRepository> { FlightRepository(get()) } bind FlightRepository::class
    single<ContactRepository> { ContactRepository(get()) } bind ContactRepository::class
    single<ProfileRepository> { ProfileRepository(get()) } bind ProfileRepository::class
    single<PromotionRepository> { PromotionRepository(get()) } bind PromotionRepository::class
    single<RedeemRepository> { RedeemRepository(get()) } bind RedeemRepository::class
    single<UploadTaxiReceiptRepository> { UploadTaxiReceiptRepository(get()) } bind UploadTaxiReceiptRepository::class
    single<PaymentRepository> { PaymentRepository(get()) } bind PaymentRepository::class
    single<GeneratePaymentTokenRepository> { GeneratePaymentTokenRepository(get()) } bind GeneratePaymentTokenRepository::class
    single<TopUpCCRepository> { TopUpCCRepository(get()) } bind TopUpCCRepository::class
    single<ReCaptchaRepository> { ReCaptchaRepository(get()) } bind ReCaptchaRepository::class
    single<HistoryRepository> { HistoryRepository(get()) } bind HistoryRepository::class
    single<RemoveCCRepository> { RemoveCCRepository(get()) } bind RemoveCCRepository::class
    single<ListCCRepository> { ListCCRepository(get()) } bind ListCCRepository::class
    single<SetDefaultCCRepository> { SetDefaultCCRepository(get()) } bind SetDefaultCCRepository::class
    single<SharePromoCodeRepository> { SharePromoCodeRepository(get()) } bind SharePromoCodeRepository::class
    single<LatLngToAddressRepository> { LatLngToAddressRepository(get()) } bind LatLngToAddressRepository::class
    single<ChatHistoryRepository> { ChatHistoryRepository(get()) } bind ChatHistoryRepository::class
    single<SubmitReviewRepository> { SubmitReviewRepository(get()) } bind SubmitReviewRepository::class
    single<PreTripNoticeRepository> { PreTripNoticeRepository(get()) } bind PreTripNoticeRepository::class
    single<ImageUploadRepository> { ImageUploadRepository(get()) } bind ImageUploadRepository::class
    single<AirportRepository> { AirportRepository(get()) } bind AirportRepository::class
    single<OutstandingDebtRepository> { OutstandingDebtRepository(get()) } bind OutstandingDebtRepository::class
    single<RegularRouteRepository> { RegularRouteRepository(get()) } bind RegularRouteRepository::class
    single<ConfigRepository> { ConfigRepository(get()) } bind ConfigRepository::class
    single<ConfigRemoteSettingRepository> { ConfigRemoteSettingRepository(get()) } bind ConfigRemoteSettingRepository::class
    single<ConfigLogoImageRepository> { ConfigLogoImageRepository(get()) } bind ConfigLogoImageRepository::class
    single<CoinPackageRepository> { CoinPackageRepository(get()) } bind CoinPackageRepository::class
    single<UsageLogsRepository> { UsageLogsRepository(get()) } bind UsageLogsRepository::class
    single<UsageLogsCollectionRepository> { UsageLogsCollectionRepository(get()) } bind UsageLogsCollectionRepository::class
    single<UsageLogsDownloadRepository> { UsageLogsDownloadRepository(get()) } bind UsageLogsDownloadRepository::class
    single<UsageLogsUploadRepository> { UsageLogsUploadRepository(get()) } bind UsageLogsUploadRepository::class

    // From here on, several compat-named types are registered alongside their newer counterparts.
    // Which one a caller receives depends only on whether it asks with a qualifier.
    single<ProfileUserCompatRepository> { ProfileUserCompatRepository(get()) } bind ProfileUserCompatRepository::class
    single<LogoutRepository> { LogoutRepository(get()) } bind LogoutRepository::class
    single<KioskHailingRepository> { KioskHailingRepository(get()) } bind KioskHailingRepository::class
    single<CheckAuthenticationRepository> { CheckAuthenticationRepository(get()) } bind CheckAuthenticationRepository::class
    single<CheckCountryRepository> { CheckCountryRepository(get()) } bind CheckCountryRepository::class
    single<GetPickUpDropOffListRepository> { GetPickUpDropOffListRepository(get()) } bind GetPickUpDropOffListRepository::class
    // This unqualified definition is what a plain get<PickupDropOffDataSource>() returns. The
    // qualified remote variant below is reached only when the caller passes its name.
    single<PickupDropOffDataSource> { PickupDropOffDataSource(get()) } bind PickupDropOffDataSource::class

    // CN3Plus compat: qualified implementations registered under the shared types
    single<PickupDropOffRemoteDataSource>(named(CN3PlusCompatQualifier.Remote.CN3Plus)) {
        // Because of the bind below, this remote instance is indexed both as
        // PickupDropOffRemoteDataSource and as PickupDropOffDataSource under the same qualifier. A
        // request for PickupDropOffDataSource with that qualifier gets this object, while an
        // unqualified request gets the definition above.
        PickupDropOffRemoteDataSource(get())
    } bind PickupDropOffDataSource::class
    // This unqualified compat repository and the Compat-qualified one a few lines down have
    // different keys. They therefore produce two separate instances, and code holding one does not
    // see state kept in the other.
    single<PickupDropOffCompatRepository> { PickupDropOffCompatRepository(get()) } bind PickupDropOffCompatRepository::class
    single<PickupDropOffRepository>(named(CN3PlusCompatQualifier.Repository.CN3Plus)) {
        // The plain get() inside this lambda resolves only unqualified definitions of the
        // parameter type. If the constructor needs a named data source, the lambda would have to
        // pass the qualifier explicitly.
        PickupDropOffRepository(get())
    } bind PickupDropOffCompatRepository::class
    // This definition is reachable only with the Compat qualifier. It builds a fresh
    // PickupDropOffCompatRepository with its own get() call rather than reusing the unqualified
    // instance registered above.
    single<PickupDropOffCompatRepository>(named(CN3PlusCompatQualifier.Repository.Compat)) {
        PickupDropOffCompatRepository(get())
    } bind PickupDropOffCompatRepository::class
    // The booking group mirrors the pickup/drop-off group exactly. It has an unqualified default
    // data source, a named remote data source bound to the shared type, an unqualified compat
    // repository, and two named repositories that both resolve as BookingCompatRepository.
    single<BookingDataSource> { BookingDataSource(get()) } bind BookingDataSource::class
    // A lookup of BookingDataSource with this qualifier yields the remote instance. Callers that
    // omit the qualifier keep receiving the default BookingDataSource.
    single<BookingRemoteDataSource>(named(CN3PlusCompatQualifier.Remote.CN3Plus)) {
        BookingRemoteDataSource(get())
    } bind BookingDataSource::class
    single<BookingCompatRepository> { BookingCompatRepository(get()) } bind BookingCompatRepository::class
    // Requests for BookingCompatRepository with the CN3Plus repository qualifier return this
    // BookingRepository. Its own dependency is still fetched without a qualifier.
    single<BookingRepository>(named(CN3PlusCompatQualifier.Repository.CN3Plus)) {
        BookingRepository(get())
    } bind BookingCompatRepository::class
    // Reachable only with the Compat qualifier, and distinct from the unqualified
    // BookingCompatRepository defined above. Two callers that differ only in whether they pass the
    // qualifier will hold different objects.
    single<BookingCompatRepository>(named(CN3PlusCompatQualifier.Repository.Compat)) {
        BookingCompatRepository(get())
    } bind BookingCompatRepository::class

    // The account, OTP and captcha repositories that follow use the plain single-plus-get()
    // pattern, with no qualifiers. Each is resolved by its own type alone.
    single<UserTokenRepository> { UserTokenRepository(get()) } bind UserTokenRepository::class
    single<SendOtpRepository> { SendOtpRepository(get()) } bind SendOtpRepository::class
    single<ResendOtpRepository> { ResendOtpRepository(get()) } bind ResendOtpRepository::class
    single<RequestKaptchaRepository> { RequestKaptchaRepository(get()) } bind RequestKaptchaRepository::class
    single<RegisterSendOtpRepository> { RegisterSendOtpRepository(get()) } bind RegisterSendOtpRepository::class
    single<ReloadVoucherRepository> { ReloadVoucherRepository(get()) } bind ReloadVoucherRepository::class
    single<VersionCheckRepository> { VersionCheckRepository(get()) } bind VersionCheckRepository::class
    single<RequestRepository> { RequestRepository(get()) } bind RequestRepository::class
    single<DeleteAccountRepository> { DeleteAccountRepository(get()) } bind DeleteAccountRepository::class
    single<EGateRepository> { EGateRepository(get()) } bind EGateRepository::class
    single<FeedbackCommentsRepository> { FeedbackCommentsRepository(get()) } bind FeedbackCommentsRepository::class
    single<GetBannersRepository> { GetBannersRepository(get()) } bind GetBannersRepository::class
    single<GetETARepository> { GetETARepository(get()) } bind GetETARepository::class
    single<GetPaymentOptionListRepository> { GetPaymentOptionListRepository(get()) } bind GetPaymentOptionListRepository::class
    single<GetBackgroundRepository> { GetBackgroundRepository(get()) } bind GetBackgroundRepository::class
    single<GetPredictedFareRepository> { GetPredictedFareRepository(get()) } bind GetPredictedFareRepository::class
    single<GetHistoryListRepository> { GetHistoryListRepository(get()) } bind GetHistoryListRepository::class
    // DtoPriceRepository and DtoFareRepository are registered as separate types. A consumer must
    // request the one whose constructor shape it expects, because neither is bound to the other's
    // type.
    single<DtoPriceRepository> { DtoPriceRepository(get()) } bind DtoPriceRepository::class
    single<GetPromotionsRepository> { GetPromotionsRepository(get()) } bind GetPromotionsRepository::class
    single<DtoFareRepository> { DtoFareRepository(get()) } bind DtoFareRepository::class
    single<GetFavouriteListCompatRepository> { GetFavouriteListCompatRepository(get()) } bind GetFavouriteListCompatRepository::class
    single<GetContactListCompatRepository> { GetContactListCompatRepository(get()) } bind GetContactListCompatRepository::class
    single<GetFareRepository> { GetFareRepository(get()) } bind GetFareRepository::class
    single<LocalSearchByCityRepository> { LocalSearchByCityRepository(get()) } bind LocalSearchByCityRepository::class
    single<GetSubmitRatingRepository> { GetSubmitRatingRepository(get()) } bind GetSubmitRatingRepository::class
    single<GetOtherEntitiesRepository> { GetOtherEntitiesRepository(get()) } bind GetOtherEntitiesRepository::class
    single<LinkPayPalRepository> { LinkPayPalRepository(get()) } bind LinkPayPalRepository::class
    single<CloudBeanRepository> { CloudBeanRepository(get()) } bind CloudBeanRepository::class
    single<BcrmProfileRepository> { BcrmProfileRepository(get()) } bind BcrmProfileRepository::class

    // Registered as a singleton like the rest, so every class that injects MqPubRepository shares
    // one instance and whatever state it holds.
    single<MqPubRepository> { MqPubRepository(get()) } bind MqPubRepository::class
    // This is the last definition in the module. Like every entry above, it is created on first
    // request, and any dependency its get() needs is resolved at that moment.
    single<BookingHelperRepository> { BookingHelperRepository(get()) } bind BookingHelperRepository::class
}
