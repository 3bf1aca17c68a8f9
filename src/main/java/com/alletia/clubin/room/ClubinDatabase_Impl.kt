/*
 * Implements ClubinDatabase on the Room runtime: it holds the SQL that creates, drops and checks
 * 34 tables, and it hands out one DAO per data area. When the library opens the file it asks
 * createOpenDelegate for callbacks. createAllTables builds a new file, onValidateSchema compares
 * an existing or migrated file table by table with the expected shape, and onOpen attaches change
 * tracking. createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables each keep their own list of table names, so adding or renaming a table means
 * changing all five. Every DAO receives this database in its constructor and is built on the first
 * call to its getter.
 */
package com.alletia.clubin.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.alletia.clubin.room.dao.AlertDao
import com.alletia.clubin.room.dao.AlertDao_Impl
import com.alletia.clubin.room.dao.AnuntiareNotificationDao
import com.alletia.clubin.room.dao.AnuntiareNotificationDao_Impl
import com.alletia.clubin.room.dao.BannerDao
import com.alletia.clubin.room.dao.BannerDao_Impl
import com.alletia.clubin.room.dao.BaseTeamDao
import com.alletia.clubin.room.dao.BaseTeamDao_Impl
import com.alletia.clubin.room.dao.BaseTeamPlayerDao
import com.alletia.clubin.room.dao.BaseTeamPlayerDao_Impl
import com.alletia.clubin.room.dao.BaseTeamSponsorDao
import com.alletia.clubin.room.dao.BaseTeamSponsorDao_Impl
import com.alletia.clubin.room.dao.BookingDao
import com.alletia.clubin.room.dao.BookingDao_Impl
import com.alletia.clubin.room.dao.CampusActivityDao
import com.alletia.clubin.room.dao.CampusActivityDao_Impl
import com.alletia.clubin.room.dao.CampusNewsDao
import com.alletia.clubin.room.dao.CampusNewsDao_Impl
import com.alletia.clubin.room.dao.ClubDao
import com.alletia.clubin.room.dao.ClubDao_Impl
import com.alletia.clubin.room.dao.CompetitionDao
import com.alletia.clubin.room.dao.CompetitionDao_Impl
import com.alletia.clubin.room.dao.DayDao
import com.alletia.clubin.room.dao.DayDao_Impl
import com.alletia.clubin.room.dao.DayImageDao
import com.alletia.clubin.room.dao.DayImageDao_Impl
import com.alletia.clubin.room.dao.EventsDao
import com.alletia.clubin.room.dao.EventsDao_Impl
import com.alletia.clubin.room.dao.InfoDao
import com.alletia.clubin.room.dao.InfoDao_Impl
import com.alletia.clubin.room.dao.MatchDao
import com.alletia.clubin.room.dao.MatchDao_Impl
import com.alletia.clubin.room.dao.MealDao
import com.alletia.clubin.room.dao.MealDao_Impl
import com.alletia.clubin.room.dao.MenuDao
import com.alletia.clubin.room.dao.MenuDao_Impl
import com.alletia.clubin.room.dao.NewsDao
import com.alletia.clubin.room.dao.NewsDao_Impl
import com.alletia.clubin.room.dao.PhaseDao
import com.alletia.clubin.room.dao.PhaseDao_Impl
import com.alletia.clubin.room.dao.PlayerDao
import com.alletia.clubin.room.dao.PlayerDao_Impl
import com.alletia.clubin.room.dao.ProductDao
import com.alletia.clubin.room.dao.ProductDao_Impl
import com.alletia.clubin.room.dao.PromotedTeamDao
import com.alletia.clubin.room.dao.PromotedTeamDao_Impl
import com.alletia.clubin.room.dao.SeasonTicketDao
import com.alletia.clubin.room.dao.SeasonTicketDao_Impl
import com.alletia.clubin.room.dao.SocialNetworkDao
import com.alletia.clubin.room.dao.SocialNetworkDao_Impl
import com.alletia.clubin.room.dao.SponsorDao
import com.alletia.clubin.room.dao.SponsorDao_Impl
import com.alletia.clubin.room.dao.ThreePerThreeDao
import com.alletia.clubin.room.dao.ThreePerThreeDao_Impl
import com.alletia.clubin.room.dao.TweetDao
import com.alletia.clubin.room.dao.TweetDao_Impl
import com.alletia.clubin.room.dao.VideoDao
import com.alletia.clubin.room.dao.VideoDao_Impl
import com.alletia.clubin.room.dao.WeekMatchDao
import com.alletia.clubin.room.dao.WeekMatchDao_Impl
import com.alletia.futbolapp.room.dao.TeamDao
import com.alletia.futbolapp.room.dao.TeamDao_Impl

import kotlin.reflect.KClass

/**
 * Silences style warnings raised by the underscore-prefixed locals, the fully qualified type names
 * and similar patterns used throughout this class. The list only affects which warnings the build
 * prints. It has no effect on how the database behaves at run time.
 */
@Suppress(
    names =
    arrayOf(
        "UNCHECKED_CAST",
        "LocalVariableName",
        "RemoveRedundantQualifierName",
        "CanBeVal",
        "unused",
    ),
)
/**
 * The runtime creates this subclass in place of the abstract ClubinDatabase, and it owns the DAO
 * instances and all schema knowledge for the file. The tables, indices and identity hash written
 * here must agree with one another and with the entity classes. If they do not, opening an
 * existing file fails validation.
 */
public class ClubinDatabase_Impl : ClubinDatabase() {

    /**
     * Each DAO sits behind Kotlin's lazy, whose default synchronized mode builds exactly one
     * instance even when two threads call the getter at the same moment. The first clubDao() call
     * constructs ClubDao_Impl with this database, and every later call returns that same object. A
     * DAO that nothing asks for is never constructed. Inside the lambda, `this` is the database,
     * because a property initializer's lambda sees the enclosing instance.
     */
    private val _clubDao: Lazy<ClubDao> = lazy { ClubDao_Impl(this) }

    private val _infoDao: Lazy<InfoDao> = lazy { InfoDao_Impl(this) }

    private val _playerDao: Lazy<PlayerDao> = lazy { PlayerDao_Impl(this) }

    private val _sponsorDao: Lazy<SponsorDao> = lazy { SponsorDao_Impl(this) }

    private val _newsDao: Lazy<NewsDao> = lazy { NewsDao_Impl(this) }

    private val _matchDao: Lazy<MatchDao> = lazy { MatchDao_Impl(this) }

    private val _phaseDao: Lazy<PhaseDao> = lazy { PhaseDao_Impl(this) }

    /**
     * TeamDao and TeamDao_Impl are imported from the com.alletia.futbolapp.room.dao package,
     * unlike every other DAO here. They are still created and cached the same way, and they appear
     * under TeamDao::class in the converter map below.
     */
    private val _teamDao: Lazy<TeamDao> = lazy { TeamDao_Impl(this) }

    /**
     * This field is returned by bannersDao(). tweetsDao, socialNetworksDao and promotedTeamsDao
     * likewise pair a plural getter name with a singular field name, so when tracing callers,
     * search by the getter name rather than the field name.
     */
    private val _bannerDao: Lazy<BannerDao> = lazy { BannerDao_Impl(this) }

    private val _tweetDao: Lazy<TweetDao> = lazy { TweetDao_Impl(this) }

    private val _competitionDao: Lazy<CompetitionDao> = lazy { CompetitionDao_Impl(this) }

    private val _bookingDao: Lazy<BookingDao> = lazy { BookingDao_Impl(this) }

    private val _seasonTicketDao: Lazy<SeasonTicketDao> = lazy { SeasonTicketDao_Impl(this) }

    private val _weekMatchDao: Lazy<WeekMatchDao> = lazy { WeekMatchDao_Impl(this) }

    private val _alertDao: Lazy<AlertDao> = lazy { AlertDao_Impl(this) }

    private val _baseTeamDao: Lazy<BaseTeamDao> = lazy { BaseTeamDao_Impl(this) }

    private val _baseTeamSponsorDao: Lazy<BaseTeamSponsorDao> = lazy { BaseTeamSponsorDao_Impl(this) }

    private val _baseTeamPlayerDao: Lazy<BaseTeamPlayerDao> = lazy { BaseTeamPlayerDao_Impl(this) }

    /**
     * No table in this schema is named Events. The event-related tables are ClubinEvent,
     * ClubinEventDate and ClubinEventCategory, and which of them this DAO reads or writes is
     * decided inside EventsDao_Impl.
     */
    private val _eventsDao: Lazy<EventsDao> = lazy { EventsDao_Impl(this) }

    private val _socialNetworkDao: Lazy<SocialNetworkDao> = lazy { SocialNetworkDao_Impl(this) }

    private val _productDao: Lazy<ProductDao> = lazy { ProductDao_Impl(this) }

    private val _videoDao: Lazy<VideoDao> = lazy { VideoDao_Impl(this) }

    private val _promotedTeamDao: Lazy<PromotedTeamDao> = lazy { PromotedTeamDao_Impl(this) }

    private val _campusActivityDao: Lazy<CampusActivityDao> = lazy { CampusActivityDao_Impl(this) }

    private val _campusNewsDao: Lazy<CampusNewsDao> = lazy { CampusNewsDao_Impl(this) }

    private val _dayDao: Lazy<DayDao> = lazy { DayDao_Impl(this) }

    private val _dayImageDao: Lazy<DayImageDao> = lazy { DayImageDao_Impl(this) }

    private val _mealDao: Lazy<MealDao> = lazy { MealDao_Impl(this) }

    private val _menuDao: Lazy<MenuDao> = lazy { MenuDao_Impl(this) }

    private val _threePerThreeDao: Lazy<ThreePerThreeDao> = lazy { ThreePerThreeDao_Impl(this) }

    /**
     * This is the last lazily built DAO. Each DAO field has a matching getter at the end of the
     * class and a matching key in getRequiredTypeConverterClasses, so a new DAO needs all three to
     * be reachable and checked.
     */
    private val _anuntiareNotificationDao: Lazy<AnuntiareNotificationDao> = lazy { AnuntiareNotificationDao_Impl(this) }

    /**
     * Returns the callback object the library uses when it opens the file. The object carries the
     * schema version and identity hashes, and it defines what happens on creation, destructive
     * reset, migration, validation and open. It holds no fields of its own, so each callback works
     * only from the connection it is handed.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The version 34 is compared with the user version stored in the file. A lower stored
        // version sends the open through migration before validation, while an equal one goes
        // straight to the hash and schema checks. The first hash string is the one createAllTables
        // writes into room_master_table. A file whose stored hash matches neither string is
        // refused before any table is read.
        val _openDelegate: RoomOpenDelegate = object :
            RoomOpenDelegate(34, "34d88178bcb1c9d0c880d19df0eea523", "f875d796dac759440b3501a66f0b892f") {
            // Runs when the file is new and has no tables yet. Every statement uses IF NOT EXISTS,
            // so running over a table that already exists keeps it and its rows, even if its shape
            // differs from this SQL. Such a mismatch only shows up later, in onValidateSchema.
            // Each index is created right after its own table, because CREATE INDEX fails on a
            // table that does not exist yet.
            public override fun createAllTables(connection: SQLiteConnection) {
                // idClub is supplied by the caller, has no AUTOINCREMENT, and is the whole primary
                // key. Both URL columns accept NULL, so a club row may carry only its id. Writing
                // a second row with an existing idClub collides on the key, and whether that
                // replaces, is ignored or throws is decided by the DAO's conflict strategy, not
                // here.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Club` (`idClub` INTEGER NOT NULL, `urlImgClub` TEXT, `urlClub` TEXT, PRIMARY KEY(`idClub`))")
                // infoId is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ids that are
                // never reused. For example, if rows 1, 2 and 3 exist and row 3 is deleted, the
                // next insert still gets 4. The counter lives in SQLite's sqlite_sequence table
                // rather than in Info, and title and htmlDesc must be non-null on every insert.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Info` (`infoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `htmlDesc` TEXT NOT NULL, `clubId` INTEGER NOT NULL)")
                // A non-unique index on Info.clubId lets a per-club query read only the matching
                // rows instead of the whole table. onValidateSchema checks the name
                // club_id_index_info character for character, so renaming it on the entity side
                // without changing the file makes validation fail.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `club_id_index_info` ON `Info` (`clubId`)")
                // `order` is wrapped in backticks because ORDER is an SQL keyword; without
                // quoting, this CREATE would be a syntax error, and any hand-written query must
                // quote it too. id is supplied by the caller. birthdate, twitter, instagram and
                // gender are the only nullable columns. Binding null to any other column makes
                // SQLite raise a NOT NULL constraint error.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Player` (`id` INTEGER NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `urlImg` TEXT NOT NULL, `weight` INTEGER NOT NULL, `height` INTEGER NOT NULL, `birthdate` TEXT, `position` TEXT NOT NULL, `nickname` TEXT NOT NULL, `twitter` TEXT, `instagram` TEXT, `gender` TEXT, `order` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Serves the same purpose as club_id_index_info, but for Player. Validation
                // expects unique=false, so making this index UNIQUE on only one side, either the
                // SQL or the entity, fails the check.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `club_id_index_player` ON `Player` (`clubId`)")
                // Sponsor has exactly the columns of BaseTeamSponsor, all NOT NULL, but the two
                // tables never share rows. A sponsor saved in one table is invisible to queries on
                // the other.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Sponsor` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `urlImg` TEXT NOT NULL, `clubId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Indexes clubId for per-club sponsor lists. SQLite index names share one
                // namespace per database, so this name cannot be reused for the index on
                // BaseTeamSponsor.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `club_id_index_sponsor` ON `Sponsor` (`clubId`)")
                // News has no clubId and no index; rows are found by the caller-supplied id or by
                // a full scan. subtitle is the only nullable column. base64Desc is plain TEXT to
                // SQLite, so any encoding is applied outside the database, which stores and
                // returns the string unchanged.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `News` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `base64Desc` TEXT NOT NULL, `urlThumb` TEXT NOT NULL, `strDate` TEXT NOT NULL, `catId` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The table is named Matches while the validation message names the class Match,
                // so hand-written SQL must use Matches. idMatch uses AUTOINCREMENT. The is* flags
                // and shouldShowMonth are INTEGER columns that hold 0 or 1 for a Boolean field.
                // isHomeMatch is the only one of these that may be NULL, leaving three possible
                // stored states.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Matches` (`idMatch` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `matchName` TEXT NOT NULL, `place` TEXT NOT NULL, `pointsHome` INTEGER NOT NULL, `pointsAway` INTEGER NOT NULL, `homeTeam` TEXT NOT NULL, `homeTeamUrlThumb` TEXT NOT NULL, `awayTeam` TEXT NOT NULL, `awayTeamUrlThumb` TEXT, `status` TEXT NOT NULL, `statusCode` TEXT, `isLiveMatch` INTEGER NOT NULL, `homeQuarters` TEXT, `awayQuarters` TEXT, `timer` TEXT, `urlImgCompetition` TEXT, `isLastMatch` INTEGER NOT NULL, `isNextMatch` INTEGER NOT NULL, `strUrlTicketing` TEXT, `strTextTicketButton` TEXT, `isHomeMatch` INTEGER, `urlTickets` TEXT, `urlVipTickets` TEXT, `genderName` TEXT, `genderColor` TEXT, `shouldShowMonth` INTEGER NOT NULL)")
                // Phase pairs a caller-supplied idPhase with a required namePhase and nothing
                // else. No column in any other table references it through a constraint.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Phase` (`idPhase` INTEGER NOT NULL, `namePhase` TEXT NOT NULL, PRIMARY KEY(`idPhase`))")
                // The primary key is idTeam even though drawn is the first column. PRIMARY
                // KEY(`idTeam`) is a table constraint, so key position and column order are
                // independent. pos is TEXT and intPos is INTEGER, so sorting by intPos puts 2
                // before 10, while sorting by pos compares characters and puts "10" before "2".
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Team` (`drawn` INTEGER NOT NULL, `idTeam` INTEGER NOT NULL, `lost` INTEGER NOT NULL, `played` INTEGER NOT NULL, `pf` INTEGER NOT NULL, `pa` INTEGER NOT NULL, `pos` TEXT NOT NULL, `posColor` TEXT NOT NULL, `strName` TEXT NOT NULL, `strNameShort` TEXT NOT NULL, `strUrlThumb` TEXT NOT NULL, `won` INTEGER NOT NULL, `intPos` INTEGER NOT NULL, PRIMARY KEY(`idTeam`))")
                // The AUTOINCREMENT id is the fifth column, yet validation still expects it at
                // primary-key position 1, because that position counts key columns, not table
                // columns. isUserId, isTop, isOnlyAffiliates and type accept NULL. isOnlyMembers,
                // isOnlyUsersReg, isNavigation and isPdf must be bound on every insert.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Banners` (`strTitle` TEXT NOT NULL, `strUrlImg` TEXT NOT NULL, `strUrlWeb` TEXT NOT NULL, `order` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isOnlyMembers` INTEGER NOT NULL, `isOnlyUsersReg` INTEGER NOT NULL, `isUserId` INTEGER, `isTop` INTEGER, `isOnlyAffiliates` INTEGER, `type` INTEGER, `isNavigation` INTEGER NOT NULL, `isPdf` INTEGER NOT NULL)")
                // Tweet is keyed by a TEXT idTweet, so keys compare as strings: "0123" and "123"
                // are two different rows. strUrlTweet is required, while the date, text and image
                // URL may all be NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Tweet` (`idTweet` TEXT NOT NULL, `strDate` TEXT, `strTweet` TEXT, `strUrlImg` TEXT, `strUrlTweet` TEXT NOT NULL, PRIMARY KEY(`idTweet`))")
                // Competition keeps only an id and a name. Its association with matches is stored
                // in CompetitionMatch rather than in any column here.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Competition` (`idCompetition` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`idCompetition`))")
                // A link table whose own AUTOINCREMENT id is its only unique column, so the same
                // (idCompetition, idMatch) pair can be stored twice. Callers that need one row per
                // pair have to check before inserting. No foreign keys are declared, so deleting a
                // Matches or Competition row leaves its link rows in place unless the deleting
                // code also removes them.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CompetitionMatch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idCompetition` INTEGER NOT NULL, `idMatch` INTEGER NOT NULL)")
                // Two separate single-column indices let a lookup start from either side of the
                // link. competition_id_index finds the matches of a competition, and
                // match_id_index finds the competitions of a match.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `competition_id_index` ON `CompetitionMatch` (`idCompetition`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `match_id_index` ON `CompetitionMatch` (`idMatch`)")
                // title, url and urlImg may all be NULL, so a social network row can exist with
                // only id, clubId and `order`. A UI that shows it has to handle the empty fields.
                // clubId is indexed by the next statement.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SocialNetwork` (`id` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `urlImg` TEXT, `clubId` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `club_id_index_social_network` ON `SocialNetwork` (`clubId`)")
                // bookings, maxBookings and maxAttendants are independent INTEGER columns. No
                // CHECK relates them, so a row with bookings above maxBookings is stored exactly
                // as given. The start and end booking dates are required TEXT and are not indexed.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Booking` (`id` INTEGER NOT NULL, `strDate` TEXT NOT NULL, `homeTeam` TEXT NOT NULL, `homeTeamUrlThumb` TEXT, `awayTeam` TEXT NOT NULL, `awayTeamUrlThumb` TEXT, `bookings` INTEGER NOT NULL, `maxBookings` INTEGER NOT NULL, `maxAttendants` INTEGER NOT NULL, `strDateStartBooking` TEXT NOT NULL, `strDateEndBooking` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Only the identity and ticket fields are required: id, season, name, surname,
                // memberNo, barcode, strExpirationDate and isUsed. area, zone, seat, type,
                // idBookingMember, gender and seasonType may be NULL. idBookingMember is a plain
                // nullable INTEGER that no constraint checks against Booking or any other table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SeasonTicket` (`id` INTEGER NOT NULL, `season` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `memberNo` TEXT NOT NULL, `barcode` TEXT NOT NULL, `area` TEXT, `zone` TEXT, `seat` TEXT, `type` TEXT, `strExpirationDate` TEXT NOT NULL, `isUsed` INTEGER NOT NULL, `idBookingMember` INTEGER, `gender` TEXT, `seasonType` TEXT, PRIMARY KEY(`id`))")
                // WeekMatch shares most columns with Matches but is a separate table with its own
                // AUTOINCREMENT key, idWeekMatch. It has no statusCode, ticketing, isHomeMatch,
                // gender or shouldShowMonth columns. Here awayTeamUrlThumb is NOT NULL, while
                // Matches allows NULL, so a match with no away thumbnail fits Matches but is
                // rejected here.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `WeekMatch` (`idWeekMatch` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `matchName` TEXT NOT NULL, `place` TEXT NOT NULL, `pointsHome` INTEGER NOT NULL, `pointsAway` INTEGER NOT NULL, `homeTeam` TEXT NOT NULL, `homeTeamUrlThumb` TEXT NOT NULL, `awayTeam` TEXT NOT NULL, `awayTeamUrlThumb` TEXT NOT NULL, `status` TEXT NOT NULL, `isLiveMatch` INTEGER NOT NULL, `homeQuarters` TEXT, `awayQuarters` TEXT, `timer` TEXT, `urlImgCompetition` TEXT, `isLastMatch` INTEGER NOT NULL, `isNextMatch` INTEGER NOT NULL)")
                // clubId is stored without an index, so filtering alerts by club reads the whole
                // table. All five columns are NOT NULL, so every alert needs a title, a
                // description and a date when it is written.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Alert` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `date` TEXT NOT NULL, `clubId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // `order` is required and quoted like the other order columns. strUrlMatches must
                // be present, and strUrlStatistics is the one optional column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `BaseTeam` (`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `strUrlMatches` TEXT NOT NULL, `strUrlStatistics` TEXT, PRIMARY KEY(`id`))")
                // This table has the same five required columns as Sponsor. Its rows are separate
                // and get their own clubId index on the next line.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `BaseTeamSponsor` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `urlImg` TEXT NOT NULL, `clubId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The name differs from club_id_index_sponsor for a concrete reason. If both
                // indices used the same name, CREATE INDEX IF NOT EXISTS would silently skip this
                // one because a same-named index already exists. Validation would then fail, since
                // it expects this index on BaseTeamSponsor.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `base_club_id_index_sponsor` ON `BaseTeamSponsor` (`clubId`)")
                // The nullability differs from Player even though the column names overlap. Here
                // urlImg may be NULL and birthdate may not, the reverse of Player. The type and
                // gender columns are both required here. clubId is stored without an index.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `BaseTeamPlayer` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `weight` INTEGER NOT NULL, `height` INTEGER NOT NULL, `order` INTEGER NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `urlImg` TEXT, `birthdate` TEXT NOT NULL, `position` TEXT NOT NULL, `type` TEXT NOT NULL, `gender` TEXT NOT NULL, `twitter` TEXT, `instagram` TEXT, `clubId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // lat and lon are REAL, SQLite's 8-byte floating point, and both are required.
                // categoryId is a plain INTEGER with no foreign key, so SQLite stores any value
                // without checking another table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ClubinEvent` (`id` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `location` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // dateStart and dateEnd are INTEGER, so ordering and range comparisons on them are
                // numeric. Each row links to its event only through eventId. An event can have
                // many date rows, limited by the unique index below.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ClubinEventDate` (`id` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `dateStart` INTEGER NOT NULL, `dateEnd` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // A non-unique index on eventId alone. It speeds up fetching all dates of one
                // event, and validation requires it alongside eventDates.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `eventDateEventId` ON `ClubinEventDate` (`eventId`)")
                // Rejects a second row repeating the same event and time span, even when its id
                // differs. For example, the rows (id 1, eventId 7, 1000, 2000) and (id 2, eventId
                // 7, 1000, 2000) conflict. Changing dateEnd on the second row to 2001 lets both be
                // stored. What happens on conflict depends on the DAO's insert strategy.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `eventDates` ON `ClubinEventDate` (`eventId`, `dateStart`, `dateEnd`)")
                // A category row needs a title and a color string; urlImg is optional. `order` is
                // quoted for the same keyword reason as in Player.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ClubinEventCategory` (`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `urlImg` TEXT, PRIMARY KEY(`id`))")
                // price and priceDiscount are REAL, so values are kept as binary doubles. A price
                // of 19.99 comes back as the nearest double, and summing such values can show
                // small rounding residue. strUrl and strUrlImg are the only nullable columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `price` REAL NOT NULL, `order` INTEGER NOT NULL, `strName` TEXT NOT NULL, `priceDiscount` REAL NOT NULL, `strUrl` TEXT, `strUrlImg` TEXT, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // views and `order` are integers. The isActive, isNew and isPromoted flags are
                // required INTEGER columns. strIdVideo is TEXT, so it compares as a string. Only
                // the two image URLs may be NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER NOT NULL, `views` INTEGER NOT NULL, `order` INTEGER NOT NULL, `strName` TEXT NOT NULL, `strDescription` TEXT NOT NULL, `strIdVideo` TEXT NOT NULL, `strUrlImgPromoted` TEXT, `strUrlImg` TEXT, `strDate` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `strDuration` TEXT NOT NULL, `isPromoted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // date is required TEXT and is indexed by the next statement. Names, descriptions
                // and dates are all NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CampusActivity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The index orders date as text, compared character by character. Range queries
                // and sorting on it follow calendar order only when every stored date uses the
                // same fixed-width format that runs from year down to day.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_CampusActivity_date` ON `CampusActivity` (`date`)")
                // title, body and urlImg are optional, so a news item can exist with only an id, a
                // date and isActive. The date is indexed on the next line under the same
                // text-ordering rule as CampusActivity.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CampusNews` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, `title` TEXT, `body` TEXT, `isActive` INTEGER NOT NULL, `urlImg` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_CampusNews_date` ON `CampusNews` (`date`)")
                // Day holds only an id and a date string. Images for a day live in DayImage and
                // refer back through dayId.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Day` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Day_date` ON `Day` (`date`)")
                // dayId is a plain INTEGER with no foreign key. Deleting a Day row leaves its
                // DayImage rows in place unless the caller deletes them too.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DayImage` (`id` INTEGER NOT NULL, `dayId` INTEGER NOT NULL, `urlImg` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DayImage_dayId` ON `DayImage` (`dayId`)")
                // menuId ties a meal to a Menu row by value only, with no foreign key. date and
                // type are stored again on every meal, so they are not derived from the menu row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Meal` (`id` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // menuId and `order` get two single-column indices rather than one composite
                // index. Validation expects exactly these two names, each with one ASC column.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Meal_menuId` ON `Meal` (`menuId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Meal_order` ON `Meal` (`order`)")
                // Only id and date are required; strTitle and strDescription may be NULL. Nothing
                // in the schema limits how many Meal rows point at one menu.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Menu` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, `strTitle` TEXT, `strDescription` TEXT, PRIMARY KEY(`id`))")
                // id is declared INTEGER with a table-level PRIMARY KEY, which in SQLite makes it
                // an alias of the rowid. Inserting NULL therefore gets a newly assigned id instead
                // of storing NULL. name and ord may both be NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PromotedTeam` (`id` INTEGER, `name` TEXT, `ord` INTEGER, PRIMARY KEY(`id`))")
                // internalId is the last column and the AUTOINCREMENT key. Every content column
                // accepts NULL, so two competitions with identical text are stored as separate
                // rows with different internalId values.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ThreePerThreeCompetition` (`strUrlStreaming` TEXT, `strUrlResults` TEXT, `strCompetitionName` TEXT, `strDates` TEXT, `strPlace` TEXT, `internalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // title, description, url and date are required, while image and extra may be
                // NULL. id is supplied by the caller, so a repeated id collides on the key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AnuntiareNotification` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT, `url` TEXT NOT NULL, `date` TEXT NOT NULL, `extra` TEXT, PRIMARY KEY(`id`))")
                // The library's own bookkeeping table holds the identity hash. It is written
                // without backticks, is not one of the entities, and is neither dropped by
                // dropAllTables nor cleared by clearAllTables.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed key 42 keeps a single row: running the statement
                // again overwrites that row instead of adding a second. The hash written here must
                // equal the first string passed to RoomOpenDelegate above, or the next open is
                // refused.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34d88178bcb1c9d0c880d19df0eea523')")
            }

            // Called when the library resets the file destructively, before createAllTables runs
            // again. Dropping a table in SQLite also drops its indices, so no DROP INDEX
            // statements are needed. room_master_table survives, and createAllTables later
            // overwrites its single row.
            public override fun dropAllTables(connection: SQLiteConnection) {
                // IF EXISTS lets a file that lacks some of these tables be reset without an error,
                // since each statement is skipped for a table that is not there.
                connection.execSQL("DROP TABLE IF EXISTS `Club`")
                connection.execSQL("DROP TABLE IF EXISTS `Info`")
                connection.execSQL("DROP TABLE IF EXISTS `Player`")
                connection.execSQL("DROP TABLE IF EXISTS `Sponsor`")
                connection.execSQL("DROP TABLE IF EXISTS `News`")
                connection.execSQL("DROP TABLE IF EXISTS `Matches`")
                connection.execSQL("DROP TABLE IF EXISTS `Phase`")
                connection.execSQL("DROP TABLE IF EXISTS `Team`")
                connection.execSQL("DROP TABLE IF EXISTS `Banners`")
                connection.execSQL("DROP TABLE IF EXISTS `Tweet`")
                connection.execSQL("DROP TABLE IF EXISTS `Competition`")
                connection.execSQL("DROP TABLE IF EXISTS `CompetitionMatch`")
                connection.execSQL("DROP TABLE IF EXISTS `SocialNetwork`")
                connection.execSQL("DROP TABLE IF EXISTS `Booking`")
                connection.execSQL("DROP TABLE IF EXISTS `SeasonTicket`")
                connection.execSQL("DROP TABLE IF EXISTS `WeekMatch`")
                connection.execSQL("DROP TABLE IF EXISTS `Alert`")
                connection.execSQL("DROP TABLE IF EXISTS `BaseTeam`")
                connection.execSQL("DROP TABLE IF EXISTS `BaseTeamSponsor`")
                connection.execSQL("DROP TABLE IF EXISTS `BaseTeamPlayer`")
                connection.execSQL("DROP TABLE IF EXISTS `ClubinEvent`")
                connection.execSQL("DROP TABLE IF EXISTS `ClubinEventDate`")
                connection.execSQL("DROP TABLE IF EXISTS `ClubinEventCategory`")
                connection.execSQL("DROP TABLE IF EXISTS `Product`")
                connection.execSQL("DROP TABLE IF EXISTS `Video`")
                connection.execSQL("DROP TABLE IF EXISTS `CampusActivity`")
                connection.execSQL("DROP TABLE IF EXISTS `CampusNews`")
                connection.execSQL("DROP TABLE IF EXISTS `Day`")
                connection.execSQL("DROP TABLE IF EXISTS `DayImage`")
                connection.execSQL("DROP TABLE IF EXISTS `Meal`")
                connection.execSQL("DROP TABLE IF EXISTS `Menu`")
                connection.execSQL("DROP TABLE IF EXISTS `PromotedTeam`")
                connection.execSQL("DROP TABLE IF EXISTS `ThreePerThreeCompetition`")
                // This is the last of the 34 drops, which follow the same order as
                // createAllTables. No table declares a foreign key, so the drop order carries no
                // dependency.
                connection.execSQL("DROP TABLE IF EXISTS `AnuntiareNotification`")
            }

            // Runs on every successful open, after creation or migration and validation. It is the
            // point where the connection becomes usable for tracked queries.
            public override fun onOpen(connection: SQLiteConnection) {
                // Attaches the invalidation tracker to this connection, so writes to any table
                // listed in createInvalidationTracker can reach observers. Without this step,
                // observable queries would not refresh after writes.
                internalInitInvalidationTracker(connection)
            }

            // Runs before any migration step on an existing file.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any triggers the library uses to keep FTS tables in sync, so migration
                // statements do not fire them. createAllTables here defines no FTS tables, so on a
                // file built by this class the call finds nothing to drop.
                dropFtsSyncTriggers(connection)
            }

            // Runs after createAllTables on a new file. The empty body means no seed rows are
            // inserted, so a fresh database has every table empty apart from the hash row.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Nothing runs after migrations finish. The file goes straight on to onValidateSchema,
            // so any migration must leave each table exactly in the shape checked there.
            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // For each table in turn, builds the expected TableInfo and reads the actual one from
            // the file, then returns at the first mismatch. Only that first mismatching table is
            // reported, and the tables after it are not compared. A valid result is returned only
            // after all 34 comparisons pass.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Map equality ignores insertion order, so the LinkedHashMap only keeps the
                // columns in declaration order for the readable Expected text. It does not affect
                // whether the tables match.
                val _columnsClub: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                // primaryKeyPosition 0 means the column is not part of the key, and 1 means it is
                // the first key column; a two-column key would use 1 and 2. The type is the
                // declared SQL type, and notNull must agree with the NOT NULL in the CREATE
                // statement.
                _columnsClub.put("idClub", TableInfo.Column(name = "idClub", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClub.put("urlImgClub", TableInfo.Column(name = "urlImgClub", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClub.put("urlClub", TableInfo.Column(name = "urlClub", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // No table in this database declares a foreign key, so every expected foreign-key
                // set stays empty. A file with a foreign key added by hand would not match.
                val _foreignKeysClub: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                // Club has no indices, so its expected index set is empty and is compared with the
                // indices read from the file.
                val _indicesClub: MutableSet<TableInfo.Index> = LinkedHashSet()
                // Bundles the table name, columns, foreign keys and indices into the expected
                // shape. Its equality covers all of these, which is why a changed index alone can
                // fail the check.
                val _infoClub: TableInfo = TableInfo(name = "Club", columns = _columnsClub, foreignKeys = _foreignKeysClub, indices = _indicesClub)
                // Reads the live table's columns, keys and indices from SQLite. For a table that
                // does not exist, the result has no columns, so the comparison fails and the
                // message shows an empty Found part.
                val _existingClub: TableInfo = read(connection = connection, tableName = "Club")
                // On a mismatch, returns an invalid result whose message begins with the table
                // name and, in parentheses, the entity class. Both shapes are printed, so a failed
                // open shows exactly which column or index differs.
                if (!_infoClub.equals(other = _existingClub)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Club(com.alletia.clubin.model.Club).\n" +
                        " Expected:\n" + _infoClub + "\n" +
                        " Found:\n" + _existingClub)
                // In the expected columns for Info, infoId is notNull=true even though the key is
                // AUTOINCREMENT, because the CREATE statement declares it NOT NULL.
                val _columnsInfo: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsInfo.put("infoId", TableInfo.Column(name = "infoId", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsInfo.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsInfo.put("htmlDesc", TableInfo.Column(name = "htmlDesc", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsInfo.put("clubId", TableInfo.Column(name = "clubId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysInfo: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesInfo: MutableSet<TableInfo.Index> = LinkedHashSet()
                // An index is matched by its name, its unique flag, its columns and each column's
                // sort order. The ASC here corresponds to the CREATE INDEX statement, which gives
                // no direction and so defaults to ascending.
                _indicesInfo.add(TableInfo.Index(name = "club_id_index_info", unique = false, columns = listOf("clubId"), orders = listOf("ASC")))
                val _infoInfo: TableInfo = TableInfo(name = "Info", columns = _columnsInfo, foreignKeys = _foreignKeysInfo, indices = _indicesInfo)
                val _existingInfo: TableInfo = read(connection = connection, tableName = "Info")
                if (!_infoInfo.equals(other = _existingInfo)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Info(com.alletia.clubin.model.Info).\n" +
                        " Expected:\n" + _infoInfo + "\n" +
                        " Found:\n" + _existingInfo)
                // This block and the later ones pass key and value by name to put, while Club and
                // Info pass them by position. The resulting maps are identical.
                val _columnsPlayer: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsPlayer.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "number", value = TableInfo.Column(name = "number", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "surname", value = TableInfo.Column(name = "surname", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "urlImg", value = TableInfo.Column(name = "urlImg", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "weight", value = TableInfo.Column(name = "weight", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "height", value = TableInfo.Column(name = "height", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "birthdate", value = TableInfo.Column(name = "birthdate", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "position", value = TableInfo.Column(name = "position", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "nickname", value = TableInfo.Column(name = "nickname", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "twitter", value = TableInfo.Column(name = "twitter", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "instagram", value = TableInfo.Column(name = "instagram", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "gender", value = TableInfo.Column(name = "gender", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // `order` appears here without backticks because it is only a map key and a column
                // name string, not SQL text.
                _columnsPlayer.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPlayer.put(key = "clubId", value = TableInfo.Column(name = "clubId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPlayer: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesPlayer: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesPlayer.add(TableInfo.Index(name = "club_id_index_player", unique = false, columns = listOf("clubId"), orders = listOf("ASC")))
                val _infoPlayer: TableInfo = TableInfo(name = "Player", columns = _columnsPlayer, foreignKeys = _foreignKeysPlayer, indices = _indicesPlayer)
                val _existingPlayer: TableInfo = read(connection = connection, tableName = "Player")
                // When a column added on the entity side is absent from the file, read returns
                // Player without it and this comparison fails. The message then shows the missing
                // column under Expected only.
                if (!_infoPlayer.equals(other = _existingPlayer)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Player(com.alletia.clubin.model.Player).\n" +
                        " Expected:\n" + _infoPlayer + "\n" +
                        " Found:\n" + _existingPlayer)
                // Sponsor's expected shape mirrors BaseTeamSponsor column for column. Only the
                // table name and the index name distinguish the two checks.
                val _columnsSponsor: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsSponsor.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSponsor.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSponsor.put(key = "url", value = TableInfo.Column(name = "url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSponsor.put(key = "urlImg", value = TableInfo.Column(name = "urlImg", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSponsor.put(key = "clubId", value = TableInfo.Column(name = "clubId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSponsor: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesSponsor: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesSponsor.add(TableInfo.Index(name = "club_id_index_sponsor", unique = false, columns = listOf("clubId"), orders = listOf("ASC")))
                val _infoSponsor: TableInfo = TableInfo(name = "Sponsor", columns = _columnsSponsor, foreignKeys = _foreignKeysSponsor, indices = _indicesSponsor)
                val _existingSponsor: TableInfo = read(connection = connection, tableName = "Sponsor")
                if (!_infoSponsor.equals(other = _existingSponsor)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Sponsor(com.alletia.clubin.model.Sponsor).\n" +
                        " Expected:\n" + _infoSponsor + "\n" +
                        " Found:\n" + _existingSponsor)
                // News expects no index, so any index present on the file's News table makes the
                // comparison fail.
                val _columnsNews: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsNews.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsNews.put(key = "title", value = TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsNews.put(key = "subtitle", value = TableInfo.Column(name = "subtitle", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsNews.put(key = "base64Desc", value = TableInfo.Column(name = "base64Desc", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsNews.put(key = "urlThumb", value = TableInfo.Column(name = "urlThumb", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsNews.put(key = "strDate", value = TableInfo.Column(name = "strDate", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsNews.put(key = "catId", value = TableInfo.Column(name = "catId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsNews.put(key = "url", value = TableInfo.Column(name = "url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysNews: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesNews: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoNews: TableInfo = TableInfo(name = "News", columns = _columnsNews, foreignKeys = _foreignKeysNews, indices = _indicesNews)
                val _existingNews: TableInfo = read(connection = connection, tableName = "News")
                if (!_infoNews.equals(other = _existingNews)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "News(com.alletia.clubin.model.News).\n" +
                        " Expected:\n" + _infoNews + "\n" +
                        " Found:\n" + _existingNews)
                // Matches has more columns than any other table in the schema. Every one of them
                // must match in name, type, nullability and key position, so adding a field to the
                // Match entity without migrating the file fails here.
                val _columnsMatches: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsMatches.put(key = "idMatch", value = TableInfo.Column(name = "idMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "matchName", value = TableInfo.Column(name = "matchName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "place", value = TableInfo.Column(name = "place", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "pointsHome", value = TableInfo.Column(name = "pointsHome", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "pointsAway", value = TableInfo.Column(name = "pointsAway", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "homeTeam", value = TableInfo.Column(name = "homeTeam", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "homeTeamUrlThumb", value = TableInfo.Column(name = "homeTeamUrlThumb", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "awayTeam", value = TableInfo.Column(name = "awayTeam", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "awayTeamUrlThumb", value = TableInfo.Column(name = "awayTeamUrlThumb", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "status", value = TableInfo.Column(name = "status", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "statusCode", value = TableInfo.Column(name = "statusCode", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "isLiveMatch", value = TableInfo.Column(name = "isLiveMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "homeQuarters", value = TableInfo.Column(name = "homeQuarters", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "awayQuarters", value = TableInfo.Column(name = "awayQuarters", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "timer", value = TableInfo.Column(name = "timer", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "urlImgCompetition", value = TableInfo.Column(name = "urlImgCompetition", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "isLastMatch", value = TableInfo.Column(name = "isLastMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "isNextMatch", value = TableInfo.Column(name = "isNextMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "strUrlTicketing", value = TableInfo.Column(name = "strUrlTicketing", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "strTextTicketButton", value = TableInfo.Column(name = "strTextTicketButton", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "isHomeMatch", value = TableInfo.Column(name = "isHomeMatch", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "urlTickets", value = TableInfo.Column(name = "urlTickets", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "urlVipTickets", value = TableInfo.Column(name = "urlVipTickets", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "genderName", value = TableInfo.Column(name = "genderName", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "genderColor", value = TableInfo.Column(name = "genderColor", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMatches.put(key = "shouldShowMonth", value = TableInfo.Column(name = "shouldShowMonth", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMatches: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesMatches: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoMatches: TableInfo = TableInfo(name = "Matches", columns = _columnsMatches, foreignKeys = _foreignKeysMatches, indices = _indicesMatches)
                val _existingMatches: TableInfo = read(connection = connection, tableName = "Matches")
                // The message pairs the table name Matches with the class
                // com.alletia.clubin.model.Match, the one place where the names differ.
                if (!_infoMatches.equals(other = _existingMatches)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Matches(com.alletia.clubin.model.Match).\n" +
                        " Expected:\n" + _infoMatches + "\n" +
                        " Found:\n" + _existingMatches)
                // Phase expects two columns and nothing else: a keyed idPhase and a required
                // namePhase.
                val _columnsPhase: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsPhase.put(key = "idPhase", value = TableInfo.Column(name = "idPhase", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPhase.put(key = "namePhase", value = TableInfo.Column(name = "namePhase", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPhase: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesPhase: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoPhase: TableInfo = TableInfo(name = "Phase", columns = _columnsPhase, foreignKeys = _foreignKeysPhase, indices = _indicesPhase)
                val _existingPhase: TableInfo = read(connection = connection, tableName = "Phase")
                if (!_infoPhase.equals(other = _existingPhase)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Phase(com.alletia.clubin.model.Phase).\n" +
                        " Expected:\n" + _infoPhase + "\n" +
                        " Found:\n" + _existingPhase)
                // drawn is put into the map before idTeam, but only idTeam carries
                // primaryKeyPosition 1. The key is recognised by this value, not by column order.
                val _columnsTeam: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTeam.put(key = "drawn", value = TableInfo.Column(name = "drawn", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "idTeam", value = TableInfo.Column(name = "idTeam", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "lost", value = TableInfo.Column(name = "lost", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "played", value = TableInfo.Column(name = "played", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "pf", value = TableInfo.Column(name = "pf", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "pa", value = TableInfo.Column(name = "pa", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "pos", value = TableInfo.Column(name = "pos", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "posColor", value = TableInfo.Column(name = "posColor", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "strName", value = TableInfo.Column(name = "strName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "strNameShort", value = TableInfo.Column(name = "strNameShort", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "strUrlThumb", value = TableInfo.Column(name = "strUrlThumb", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "won", value = TableInfo.Column(name = "won", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTeam.put(key = "intPos", value = TableInfo.Column(name = "intPos", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTeam: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTeam: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoTeam: TableInfo = TableInfo(name = "Team", columns = _columnsTeam, foreignKeys = _foreignKeysTeam, indices = _indicesTeam)
                val _existingTeam: TableInfo = read(connection = connection, tableName = "Team")
                if (!_infoTeam.equals(other = _existingTeam)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Team(com.alletia.clubin.model.Team).\n" +
                        " Expected:\n" + _infoTeam + "\n" +
                        " Found:\n" + _existingTeam)
                // id is inserted into the map fifth, matching its place in the CREATE statement.
                // Validation expects it as the sole key column and as NOT NULL.
                val _columnsBanners: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsBanners.put(key = "strTitle", value = TableInfo.Column(name = "strTitle", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "strUrlImg", value = TableInfo.Column(name = "strUrlImg", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "strUrlWeb", value = TableInfo.Column(name = "strUrlWeb", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "isOnlyMembers", value = TableInfo.Column(name = "isOnlyMembers", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "isOnlyUsersReg", value = TableInfo.Column(name = "isOnlyUsersReg", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "isUserId", value = TableInfo.Column(name = "isUserId", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "isTop", value = TableInfo.Column(name = "isTop", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "isOnlyAffiliates", value = TableInfo.Column(name = "isOnlyAffiliates", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "type", value = TableInfo.Column(name = "type", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "isNavigation", value = TableInfo.Column(name = "isNavigation", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBanners.put(key = "isPdf", value = TableInfo.Column(name = "isPdf", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBanners: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesBanners: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoBanners: TableInfo = TableInfo(name = "Banners", columns = _columnsBanners, foreignKeys = _foreignKeysBanners, indices = _indicesBanners)
                val _existingBanners: TableInfo = read(connection = connection, tableName = "Banners")
                if (!_infoBanners.equals(other = _existingBanners)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Banners(com.alletia.clubin.model.Banner).\n" +
                        " Expected:\n" + _infoBanners + "\n" +
                        " Found:\n" + _existingBanners)
                // The TEXT primary key gets an index that SQLite creates automatically. The
                // expected index set is empty, consistent with comparing only indices declared
                // with CREATE INDEX.
                val _columnsTweet: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsTweet.put(key = "idTweet", value = TableInfo.Column(name = "idTweet", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTweet.put(key = "strDate", value = TableInfo.Column(name = "strDate", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTweet.put(key = "strTweet", value = TableInfo.Column(name = "strTweet", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTweet.put(key = "strUrlImg", value = TableInfo.Column(name = "strUrlImg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsTweet.put(key = "strUrlTweet", value = TableInfo.Column(name = "strUrlTweet", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTweet: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesTweet: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoTweet: TableInfo = TableInfo(name = "Tweet", columns = _columnsTweet, foreignKeys = _foreignKeysTweet, indices = _indicesTweet)
                val _existingTweet: TableInfo = read(connection = connection, tableName = "Tweet")
                if (!_infoTweet.equals(other = _existingTweet)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Tweet(com.alletia.clubin.model.Tweet).\n" +
                        " Expected:\n" + _infoTweet + "\n" +
                        " Found:\n" + _existingTweet)
                // Competition expects a keyed idCompetition and a required name, with no indices.
                val _columnsCompetition: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsCompetition.put(key = "idCompetition", value = TableInfo.Column(name = "idCompetition", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCompetition.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCompetition: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesCompetition: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoCompetition: TableInfo = TableInfo(name = "Competition", columns = _columnsCompetition, foreignKeys = _foreignKeysCompetition, indices = _indicesCompetition)
                val _existingCompetition: TableInfo = read(connection = connection, tableName = "Competition")
                if (!_infoCompetition.equals(other = _existingCompetition)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Competition(com.alletia.clubin.model.Competition).\n" +
                        " Expected:\n" + _infoCompetition + "\n" +
                        " Found:\n" + _existingCompetition)
                // CompetitionMatch must carry both non-unique indices with these exact names.
                // Dropping either one during a migration fails this check.
                val _columnsCompetitionMatch: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsCompetitionMatch.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCompetitionMatch.put(key = "idCompetition", value = TableInfo.Column(name = "idCompetition", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCompetitionMatch.put(key = "idMatch", value = TableInfo.Column(name = "idMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCompetitionMatch: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesCompetitionMatch: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesCompetitionMatch.add(TableInfo.Index(name = "competition_id_index", unique = false, columns = listOf("idCompetition"), orders = listOf("ASC")))
                _indicesCompetitionMatch.add(TableInfo.Index(name = "match_id_index", unique = false, columns = listOf("idMatch"), orders = listOf("ASC")))
                val _infoCompetitionMatch: TableInfo = TableInfo(name = "CompetitionMatch", columns = _columnsCompetitionMatch, foreignKeys = _foreignKeysCompetitionMatch, indices = _indicesCompetitionMatch)
                val _existingCompetitionMatch: TableInfo = read(connection = connection, tableName = "CompetitionMatch")
                if (!_infoCompetitionMatch.equals(other = _existingCompetitionMatch)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "CompetitionMatch(com.alletia.clubin.model.CompetitionMatch).\n" +
                        " Expected:\n" + _infoCompetitionMatch + "\n" +
                        " Found:\n" + _existingCompetitionMatch)
                // title, url and urlImg are expected to be nullable, matching the CREATE
                // statement, while clubId and `order` must be NOT NULL.
                val _columnsSocialNetwork: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsSocialNetwork.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSocialNetwork.put(key = "title", value = TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSocialNetwork.put(key = "url", value = TableInfo.Column(name = "url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSocialNetwork.put(key = "urlImg", value = TableInfo.Column(name = "urlImg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSocialNetwork.put(key = "clubId", value = TableInfo.Column(name = "clubId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSocialNetwork.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSocialNetwork: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesSocialNetwork: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesSocialNetwork.add(TableInfo.Index(name = "club_id_index_social_network", unique = false, columns = listOf("clubId"), orders = listOf("ASC")))
                val _infoSocialNetwork: TableInfo = TableInfo(name = "SocialNetwork", columns = _columnsSocialNetwork, foreignKeys = _foreignKeysSocialNetwork,
                    indices = _indicesSocialNetwork)
                val _existingSocialNetwork: TableInfo = read(connection = connection, tableName = "SocialNetwork")
                if (!_infoSocialNetwork.equals(other = _existingSocialNetwork)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "SocialNetwork(com.alletia.clubin.model.SocialNetwork).\n" +
                        " Expected:\n" + _infoSocialNetwork + "\n" +
                        " Found:\n" + _existingSocialNetwork)
                // Booking expects no index, and it expects both team thumbnail columns to be
                // nullable.
                val _columnsBooking: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsBooking.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "strDate", value = TableInfo.Column(name = "strDate", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "homeTeam", value = TableInfo.Column(name = "homeTeam", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "homeTeamUrlThumb", value = TableInfo.Column(name = "homeTeamUrlThumb", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "awayTeam", value = TableInfo.Column(name = "awayTeam", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "awayTeamUrlThumb", value = TableInfo.Column(name = "awayTeamUrlThumb", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "bookings", value = TableInfo.Column(name = "bookings", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "maxBookings", value = TableInfo.Column(name = "maxBookings", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "maxAttendants", value = TableInfo.Column(name = "maxAttendants", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "strDateStartBooking", value = TableInfo.Column(name = "strDateStartBooking", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "strDateEndBooking", value = TableInfo.Column(name = "strDateEndBooking", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBooking.put(key = "isActive", value = TableInfo.Column(name = "isActive", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBooking: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesBooking: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoBooking: TableInfo = TableInfo(name = "Booking", columns = _columnsBooking, foreignKeys = _foreignKeysBooking, indices = _indicesBooking)
                val _existingBooking: TableInfo = read(connection = connection, tableName = "Booking")
                if (!_infoBooking.equals(other = _existingBooking)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Booking(com.alletia.clubin.model.Booking).\n" +
                        " Expected:\n" + _infoBooking + "\n" +
                        " Found:\n" + _existingBooking)
                // Seven SeasonTicket columns are expected to be nullable. Changing any of them to
                // NOT NULL, or the reverse, requires rebuilding the table, because SQLite cannot
                // alter a column's nullability in place.
                val _columnsSeasonTicket: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsSeasonTicket.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "season", value = TableInfo.Column(name = "season", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "surname", value = TableInfo.Column(name = "surname", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "memberNo", value = TableInfo.Column(name = "memberNo", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "barcode", value = TableInfo.Column(name = "barcode", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "area", value = TableInfo.Column(name = "area", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "zone", value = TableInfo.Column(name = "zone", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "seat", value = TableInfo.Column(name = "seat", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "type", value = TableInfo.Column(name = "type", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "strExpirationDate", value = TableInfo.Column(name = "strExpirationDate", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "isUsed", value = TableInfo.Column(name = "isUsed", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "idBookingMember", value = TableInfo.Column(name = "idBookingMember", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "gender", value = TableInfo.Column(name = "gender", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSeasonTicket.put(key = "seasonType", value = TableInfo.Column(name = "seasonType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysSeasonTicket: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesSeasonTicket: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoSeasonTicket: TableInfo = TableInfo(name = "SeasonTicket", columns = _columnsSeasonTicket, foreignKeys = _foreignKeysSeasonTicket, indices = _indicesSeasonTicket)
                val _existingSeasonTicket: TableInfo = read(connection = connection, tableName = "SeasonTicket")
                if (!_infoSeasonTicket.equals(other = _existingSeasonTicket)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "SeasonTicket(com.alletia.clubin.model.SeasonTicket).\n" +
                        " Expected:\n" + _infoSeasonTicket + "\n" +
                        " Found:\n" + _existingSeasonTicket)
                // WeekMatch expects awayTeamUrlThumb to be notNull=true, unlike the same-named
                // column checked for Matches.
                val _columnsWeekMatch: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsWeekMatch.put(key = "idWeekMatch", value = TableInfo.Column(name = "idWeekMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "matchName", value = TableInfo.Column(name = "matchName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "place", value = TableInfo.Column(name = "place", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "pointsHome", value = TableInfo.Column(name = "pointsHome", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "pointsAway", value = TableInfo.Column(name = "pointsAway", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "homeTeam", value = TableInfo.Column(name = "homeTeam", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "homeTeamUrlThumb", value = TableInfo.Column(name = "homeTeamUrlThumb", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "awayTeam", value = TableInfo.Column(name = "awayTeam", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "awayTeamUrlThumb", value = TableInfo.Column(name = "awayTeamUrlThumb", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "status", value = TableInfo.Column(name = "status", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "isLiveMatch", value = TableInfo.Column(name = "isLiveMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "homeQuarters", value = TableInfo.Column(name = "homeQuarters", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "awayQuarters", value = TableInfo.Column(name = "awayQuarters", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "timer", value = TableInfo.Column(name = "timer", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "urlImgCompetition", value = TableInfo.Column(name = "urlImgCompetition", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "isLastMatch", value = TableInfo.Column(name = "isLastMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsWeekMatch.put(key = "isNextMatch", value = TableInfo.Column(name = "isNextMatch", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWeekMatch: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesWeekMatch: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoWeekMatch: TableInfo = TableInfo(name = "WeekMatch", columns = _columnsWeekMatch, foreignKeys = _foreignKeysWeekMatch, indices = _indicesWeekMatch)
                val _existingWeekMatch: TableInfo = read(connection = connection, tableName = "WeekMatch")
                if (!_infoWeekMatch.equals(other = _existingWeekMatch)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "WeekMatch(com.alletia.clubin.model.WeekMatch).\n" +
                        " Expected:\n" + _infoWeekMatch + "\n" +
                        " Found:\n" + _existingWeekMatch)
                // Alert expects every column NOT NULL and no index, even though it has a clubId
                // column.
                val _columnsAlert: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsAlert.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAlert.put(key = "title", value = TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAlert.put(key = "description", value = TableInfo.Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAlert.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAlert.put(key = "clubId", value = TableInfo.Column(name = "clubId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAlert: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesAlert: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoAlert: TableInfo = TableInfo(name = "Alert", columns = _columnsAlert, foreignKeys = _foreignKeysAlert, indices = _indicesAlert)
                val _existingAlert: TableInfo = read(connection = connection, tableName = "Alert")
                if (!_infoAlert.equals(other = _existingAlert)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Alert(com.alletia.clubin.model.Alert).\n" +
                        " Expected:\n" + _infoAlert + "\n" +
                        " Found:\n" + _existingAlert)
                // BaseTeam expects strUrlStatistics to be its only nullable column.
                val _columnsBaseTeam: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsBaseTeam.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeam.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeam.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeam.put(key = "strUrlMatches", value = TableInfo.Column(name = "strUrlMatches", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeam.put(key = "strUrlStatistics", value = TableInfo.Column(name = "strUrlStatistics", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBaseTeam: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesBaseTeam: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoBaseTeam: TableInfo = TableInfo(name = "BaseTeam", columns = _columnsBaseTeam, foreignKeys = _foreignKeysBaseTeam, indices = _indicesBaseTeam)
                val _existingBaseTeam: TableInfo = read(connection = connection, tableName = "BaseTeam")
                if (!_infoBaseTeam.equals(other = _existingBaseTeam)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "BaseTeam(com.alletia.clubin.model.BaseTeam).\n" +
                        " Expected:\n" + _infoBaseTeam + "\n" +
                        " Found:\n" + _existingBaseTeam)
                // BaseTeamSponsor is checked for the index base_club_id_index_sponsor, not the
                // Sponsor index name.
                val _columnsBaseTeamSponsor: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsBaseTeamSponsor.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamSponsor.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamSponsor.put(key = "url", value = TableInfo.Column(name = "url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamSponsor.put(key = "urlImg", value = TableInfo.Column(name = "urlImg", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamSponsor.put(key = "clubId", value = TableInfo.Column(name = "clubId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBaseTeamSponsor: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesBaseTeamSponsor: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesBaseTeamSponsor.add(TableInfo.Index(name = "base_club_id_index_sponsor", unique = false, columns = listOf("clubId"), orders = listOf("ASC")))
                val _infoBaseTeamSponsor: TableInfo = TableInfo(name = "BaseTeamSponsor", columns = _columnsBaseTeamSponsor, foreignKeys = _foreignKeysBaseTeamSponsor,
                    indices = _indicesBaseTeamSponsor)
                val _existingBaseTeamSponsor: TableInfo = read(connection = connection, tableName = "BaseTeamSponsor")
                if (!_infoBaseTeamSponsor.equals(other = _existingBaseTeamSponsor)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "BaseTeamSponsor(com.alletia.clubin.model.BaseTeamSponsor).\n" +
                        " Expected:\n" + _infoBaseTeamSponsor + "\n" +
                        " Found:\n" + _existingBaseTeamSponsor)
                // BaseTeamPlayer expects urlImg to be nullable and birthdate, type and gender to
                // be NOT NULL. Keep this in mind when moving data from Player during a migration.
                val _columnsBaseTeamPlayer: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsBaseTeamPlayer.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "nickname", value = TableInfo.Column(name = "nickname", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "weight", value = TableInfo.Column(name = "weight", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "height", value = TableInfo.Column(name = "height", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "number", value = TableInfo.Column(name = "number", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "surname", value = TableInfo.Column(name = "surname", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "urlImg", value = TableInfo.Column(name = "urlImg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "birthdate", value = TableInfo.Column(name = "birthdate", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "position", value = TableInfo.Column(name = "position", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "type", value = TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "gender", value = TableInfo.Column(name = "gender", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "twitter", value = TableInfo.Column(name = "twitter", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "instagram", value = TableInfo.Column(name = "instagram", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsBaseTeamPlayer.put(key = "clubId", value = TableInfo.Column(name = "clubId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysBaseTeamPlayer: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesBaseTeamPlayer: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoBaseTeamPlayer: TableInfo = TableInfo(name = "BaseTeamPlayer", columns = _columnsBaseTeamPlayer, foreignKeys = _foreignKeysBaseTeamPlayer, indices =
                    _indicesBaseTeamPlayer)
                val _existingBaseTeamPlayer: TableInfo = read(connection = connection, tableName = "BaseTeamPlayer")
                if (!_infoBaseTeamPlayer.equals(other = _existingBaseTeamPlayer)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "BaseTeamPlayer(com.alletia.clubin.model.BaseTeamPlayer).\n" +
                        " Expected:\n" + _infoBaseTeamPlayer + "\n" +
                        " Found:\n" + _existingBaseTeamPlayer)
                // lat and lon are expected with type REAL. Storing them as INTEGER columns in a
                // migrated file would fail the check.
                val _columnsClubinEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsClubinEvent.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEvent.put(key = "lat", value = TableInfo.Column(name = "lat", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEvent.put(key = "lon", value = TableInfo.Column(name = "lon", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEvent.put(key = "title", value = TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEvent.put(key = "description", value = TableInfo.Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEvent.put(key = "location", value = TableInfo.Column(name = "location", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEvent.put(key = "categoryId", value = TableInfo.Column(name = "categoryId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysClubinEvent: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesClubinEvent: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoClubinEvent: TableInfo = TableInfo(name = "ClubinEvent", columns = _columnsClubinEvent, foreignKeys = _foreignKeysClubinEvent, indices = _indicesClubinEvent)
                val _existingClubinEvent: TableInfo = read(connection = connection, tableName = "ClubinEvent")
                if (!_infoClubinEvent.equals(other = _existingClubinEvent)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "ClubinEvent(com.alletia.clubin.model.ClubinEvent).\n" +
                        " Expected:\n" + _infoClubinEvent + "\n" +
                        " Found:\n" + _existingClubinEvent)
                // ClubinEventDate is the only table that expects a unique index, declared on the
                // block's last index line.
                val _columnsClubinEventDate: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsClubinEventDate.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEventDate.put(key = "eventId", value = TableInfo.Column(name = "eventId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEventDate.put(key = "dateStart", value = TableInfo.Column(name = "dateStart", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEventDate.put(key = "dateEnd", value = TableInfo.Column(name = "dateEnd", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysClubinEventDate: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesClubinEventDate: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesClubinEventDate.add(TableInfo.Index(name = "eventDateEventId", unique = false, columns = listOf("eventId"), orders = listOf("ASC")))
                // The unique index lists three columns, and each has its own sort order in the
                // parallel orders list. The two lists must have the same length and be in the same
                // column order.
                _indicesClubinEventDate.add(TableInfo.Index(name = "eventDates", unique = true, columns = listOf("eventId", "dateStart", "dateEnd"), orders = listOf("ASC", "ASC", "ASC")))
                val _infoClubinEventDate: TableInfo = TableInfo(name = "ClubinEventDate", columns = _columnsClubinEventDate, foreignKeys = _foreignKeysClubinEventDate, indices =
                    _indicesClubinEventDate)
                val _existingClubinEventDate: TableInfo = read(connection = connection, tableName = "ClubinEventDate")
                if (!_infoClubinEventDate.equals(other = _existingClubinEventDate)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "ClubinEventDate(com.alletia.clubin.model.ClubinEventDate).\n" +
                        " Expected:\n" + _infoClubinEventDate + "\n" +
                        " Found:\n" + _existingClubinEventDate)
                // ClubinEventCategory expects urlImg to be its only optional column.
                val _columnsClubinEventCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsClubinEventCategory.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEventCategory.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEventCategory.put(key = "title", value = TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEventCategory.put(key = "color", value = TableInfo.Column(name = "color", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsClubinEventCategory.put(key = "urlImg", value = TableInfo.Column(name = "urlImg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysClubinEventCategory: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesClubinEventCategory: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoClubinEventCategory: TableInfo = TableInfo(name = "ClubinEventCategory", columns = _columnsClubinEventCategory, foreignKeys = _foreignKeysClubinEventCategory,
                    indices = _indicesClubinEventCategory)
                val _existingClubinEventCategory: TableInfo = read(connection = connection, tableName = "ClubinEventCategory")
                if (!_infoClubinEventCategory.equals(other = _existingClubinEventCategory)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "ClubinEventCategory(com.alletia.clubin.model.ClubinEventCategory).\n" +
                        " Expected:\n" + _infoClubinEventCategory + "\n" +
                        " Found:\n" + _existingClubinEventCategory)
                // Product expects price and priceDiscount as REAL and NOT NULL. Migrating them to
                // TEXT or INTEGER would fail this check.
                val _columnsProduct: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsProduct.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put(key = "price", value = TableInfo.Column(name = "price", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put(key = "strName", value = TableInfo.Column(name = "strName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put(key = "priceDiscount", value = TableInfo.Column(name = "priceDiscount", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put(key = "strUrl", value = TableInfo.Column(name = "strUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put(key = "strUrlImg", value = TableInfo.Column(name = "strUrlImg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsProduct.put(key = "isActive", value = TableInfo.Column(name = "isActive", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom =
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysProduct: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesProduct: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoProduct: TableInfo = TableInfo(name = "Product", columns = _columnsProduct, foreignKeys = _foreignKeysProduct, indices = _indicesProduct)
                val _existingProduct: TableInfo = read(connection = connection, tableName = "Product")
                if (!_infoProduct.equals(other = _existingProduct)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Product(com.alletia.clubin.model.Product).\n" +
                        " Expected:\n" + _infoProduct + "\n" +
                        " Found:\n" + _existingProduct)
                // Video expects thirteen columns. Only strUrlImgPromoted and strUrlImg are
                // nullable.
                val _columnsVideo: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsVideo.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "views", value = TableInfo.Column(name = "views", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "strName", value = TableInfo.Column(name = "strName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "strDescription", value = TableInfo.Column(name = "strDescription", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "strIdVideo", value = TableInfo.Column(name = "strIdVideo", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "strUrlImgPromoted", value = TableInfo.Column(name = "strUrlImgPromoted", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "strUrlImg", value = TableInfo.Column(name = "strUrlImg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "strDate", value = TableInfo.Column(name = "strDate", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "isActive", value = TableInfo.Column(name = "isActive", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "isNew", value = TableInfo.Column(name = "isNew", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "strDuration", value = TableInfo.Column(name = "strDuration", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsVideo.put(key = "isPromoted", value = TableInfo.Column(name = "isPromoted", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysVideo: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesVideo: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoVideo: TableInfo = TableInfo(name = "Video", columns = _columnsVideo, foreignKeys = _foreignKeysVideo, indices = _indicesVideo)
                val _existingVideo: TableInfo = read(connection = connection, tableName = "Video")
                if (!_infoVideo.equals(other = _existingVideo)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Video(com.alletia.clubin.model.Video).\n" +
                        " Expected:\n" + _infoVideo + "\n" +
                        " Found:\n" + _existingVideo)
                // CampusActivity expects index_CampusActivity_date on date. That name follows the
                // index_Table_column pattern, unlike the older custom names used for the club
                // indices.
                val _columnsCampusActivity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsCampusActivity.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCampusActivity.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCampusActivity.put(key = "description", value = TableInfo.Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCampusActivity.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCampusActivity: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesCampusActivity: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesCampusActivity.add(TableInfo.Index(name = "index_CampusActivity_date", unique = false, columns = listOf("date"), orders = listOf("ASC")))
                val _infoCampusActivity: TableInfo = TableInfo(name = "CampusActivity", columns = _columnsCampusActivity, foreignKeys = _foreignKeysCampusActivity, indices =
                    _indicesCampusActivity)
                val _existingCampusActivity: TableInfo = read(connection = connection, tableName = "CampusActivity")
                if (!_infoCampusActivity.equals(other = _existingCampusActivity)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "CampusActivity(com.alletia.clubin.model.CampusActivity).\n" +
                        " Expected:\n" + _infoCampusActivity + "\n" +
                        " Found:\n" + _existingCampusActivity)
                // CampusNews expects four nullable-or-required combinations to match exactly:
                // title, body and urlImg optional; date and isActive required.
                val _columnsCampusNews: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsCampusNews.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCampusNews.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCampusNews.put(key = "title", value = TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCampusNews.put(key = "body", value = TableInfo.Column(name = "body", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCampusNews.put(key = "isActive", value = TableInfo.Column(name = "isActive", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsCampusNews.put(key = "urlImg", value = TableInfo.Column(name = "urlImg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCampusNews: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesCampusNews: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesCampusNews.add(TableInfo.Index(name = "index_CampusNews_date", unique = false, columns = listOf("date"), orders = listOf("ASC")))
                val _infoCampusNews: TableInfo = TableInfo(name = "CampusNews", columns = _columnsCampusNews, foreignKeys = _foreignKeysCampusNews, indices = _indicesCampusNews)
                val _existingCampusNews: TableInfo = read(connection = connection, tableName = "CampusNews")
                if (!_infoCampusNews.equals(other = _existingCampusNews)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "CampusNews(com.alletia.clubin.model.CampusNews).\n" +
                        " Expected:\n" + _infoCampusNews + "\n" +
                        " Found:\n" + _existingCampusNews)
                // Day expects its date index under the name index_Day_date.
                val _columnsDay: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsDay.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsDay.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDay: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesDay: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesDay.add(TableInfo.Index(name = "index_Day_date", unique = false, columns = listOf("date"), orders = listOf("ASC")))
                val _infoDay: TableInfo = TableInfo(name = "Day", columns = _columnsDay, foreignKeys = _foreignKeysDay, indices = _indicesDay)
                val _existingDay: TableInfo = read(connection = connection, tableName = "Day")
                if (!_infoDay.equals(other = _existingDay)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Day(com.alletia.clubin.model.Day).\n" +
                        " Expected:\n" + _infoDay + "\n" +
                        " Found:\n" + _existingDay)
                // DayImage expects its dayId index under the name index_DayImage_dayId.
                val _columnsDayImage: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsDayImage.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsDayImage.put(key = "dayId", value = TableInfo.Column(name = "dayId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsDayImage.put(key = "urlImg", value = TableInfo.Column(name = "urlImg", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDayImage: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesDayImage: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesDayImage.add(TableInfo.Index(name = "index_DayImage_dayId", unique = false, columns = listOf("dayId"), orders = listOf("ASC")))
                val _infoDayImage: TableInfo = TableInfo(name = "DayImage", columns = _columnsDayImage, foreignKeys = _foreignKeysDayImage, indices = _indicesDayImage)
                val _existingDayImage: TableInfo = read(connection = connection, tableName = "DayImage")
                if (!_infoDayImage.equals(other = _existingDayImage)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "DayImage(com.alletia.clubin.model.DayImage).\n" +
                        " Expected:\n" + _infoDayImage + "\n" +
                        " Found:\n" + _existingDayImage)
                // Meal expects both single-column indices, on menuId and on `order`.
                val _columnsMeal: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsMeal.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMeal.put(key = "menuId", value = TableInfo.Column(name = "menuId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMeal.put(key = "order", value = TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMeal.put(key = "description", value = TableInfo.Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMeal.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMeal.put(key = "type", value = TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMeal: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesMeal: MutableSet<TableInfo.Index> = LinkedHashSet()
                _indicesMeal.add(TableInfo.Index(name = "index_Meal_menuId", unique = false, columns = listOf("menuId"), orders = listOf("ASC")))
                _indicesMeal.add(TableInfo.Index(name = "index_Meal_order", unique = false, columns = listOf("order"), orders = listOf("ASC")))
                val _infoMeal: TableInfo = TableInfo(name = "Meal", columns = _columnsMeal, foreignKeys = _foreignKeysMeal, indices = _indicesMeal)
                val _existingMeal: TableInfo = read(connection = connection, tableName = "Meal")
                if (!_infoMeal.equals(other = _existingMeal)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Meal(com.alletia.clubin.model.Meal).\n" +
                        " Expected:\n" + _infoMeal + "\n" +
                        " Found:\n" + _existingMeal)
                // Menu expects strTitle and strDescription to be nullable and no indices.
                val _columnsMenu: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsMenu.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMenu.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMenu.put(key = "strTitle", value = TableInfo.Column(name = "strTitle", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsMenu.put(key = "strDescription", value = TableInfo.Column(name = "strDescription", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMenu: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesMenu: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoMenu: TableInfo = TableInfo(name = "Menu", columns = _columnsMenu, foreignKeys = _foreignKeysMenu, indices = _indicesMenu)
                val _existingMenu: TableInfo = read(connection = connection, tableName = "Menu")
                if (!_infoMenu.equals(other = _existingMenu)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "Menu(com.alletia.clubin.model.Menu).\n" +
                        " Expected:\n" + _infoMenu + "\n" +
                        " Found:\n" + _existingMenu)
                // PromotedTeam is the only table whose primary key column is expected with
                // notNull=false, matching its CREATE statement, which omits NOT NULL on id.
                val _columnsPromotedTeam: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsPromotedTeam.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = false, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPromotedTeam.put(key = "name", value = TableInfo.Column(name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsPromotedTeam.put(key = "ord", value = TableInfo.Column(name = "ord", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPromotedTeam: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesPromotedTeam: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoPromotedTeam: TableInfo = TableInfo(name = "PromotedTeam", columns = _columnsPromotedTeam, foreignKeys = _foreignKeysPromotedTeam, indices = _indicesPromotedTeam)
                val _existingPromotedTeam: TableInfo = read(connection = connection, tableName = "PromotedTeam")
                if (!_infoPromotedTeam.equals(other = _existingPromotedTeam)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg = "PromotedTeam(com.alletia.clubin.model.PromotedTeam).\n" +
                        " Expected:\n" + _infoPromotedTeam + "\n" +
                        " Found:\n" + _existingPromotedTeam)
                // internalId is put last in the map, yet it is the key at position 1. The other
                // five columns are all expected to be nullable.
                val _columnsThreePerThreeCompetition: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsThreePerThreeCompetition.put(key = "strUrlStreaming", value = TableInfo.Column(name = "strUrlStreaming", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue
                = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsThreePerThreeCompetition.put(key = "strUrlResults", value = TableInfo.Column(name = "strUrlResults", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue =
                    null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsThreePerThreeCompetition.put(key = "strCompetitionName", value = TableInfo.Column(name = "strCompetitionName", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                    defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsThreePerThreeCompetition.put(key = "strDates", value = TableInfo.Column(name = "strDates", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsThreePerThreeCompetition.put(key = "strPlace", value = TableInfo.Column(name = "strPlace", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsThreePerThreeCompetition.put(key = "internalId", value = TableInfo.Column(name = "internalId", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysThreePerThreeCompetition: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesThreePerThreeCompetition: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoThreePerThreeCompetition: TableInfo = TableInfo(name = "ThreePerThreeCompetition", columns = _columnsThreePerThreeCompetition, foreignKeys =
                    _foreignKeysThreePerThreeCompetition, indices = _indicesThreePerThreeCompetition)
                val _existingThreePerThreeCompetition: TableInfo = read(connection = connection, tableName = "ThreePerThreeCompetition")
                if (!_infoThreePerThreeCompetition.equals(other = _existingThreePerThreeCompetition)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg =
                    "ThreePerThreeCompetition(com.alletia.clubin.model.ThreePerThreeCompetition).\n" +
                        " Expected:\n" + _infoThreePerThreeCompetition + "\n" +
                        " Found:\n" + _existingThreePerThreeCompetition)
                // AnuntiareNotification expects image and extra to be nullable and the remaining
                // five columns to be required.
                val _columnsAnuntiareNotification: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsAnuntiareNotification.put(key = "id", value = TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAnuntiareNotification.put(key = "title", value = TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAnuntiareNotification.put(key = "description", value = TableInfo.Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAnuntiareNotification.put(key = "image", value = TableInfo.Column(name = "image", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAnuntiareNotification.put(key = "url", value = TableInfo.Column(name = "url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAnuntiareNotification.put(key = "date", value = TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsAnuntiareNotification.put(key = "extra", value = TableInfo.Column(name = "extra", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAnuntiareNotification: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesAnuntiareNotification: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoAnuntiareNotification: TableInfo = TableInfo(name = "AnuntiareNotification", columns = _columnsAnuntiareNotification, foreignKeys = _foreignKeysAnuntiareNotification,
                    indices = _indicesAnuntiareNotification)
                val _existingAnuntiareNotification: TableInfo = read(connection = connection, tableName = "AnuntiareNotification")
                // The entity class named in this message lives in the
                // com.valdarel.anuntiare.datamanager.model package rather than
                // com.alletia.clubin.model. It is still checked the same way.
                if (!_infoAnuntiareNotification.equals(other = _existingAnuntiareNotification)) return RoomOpenDelegate.ValidationResult(isValid = false, expectedFoundMsg =
                    "AnuntiareNotification(com.valdarel.anuntiare.datamanager.model.AnuntiareNotification).\n" +
                        " Expected:\n" + _infoAnuntiareNotification + "\n" +
                        " Found:\n" + _existingAnuntiareNotification)
                // Reached only after every table matched, so the library goes on to onOpen.
                return RoomOpenDelegate.ValidationResult(isValid = true, expectedFoundMsg = null)
            }
        }
        // Each call returns a new delegate object. Because it holds no state, sharing or replacing
        // it changes nothing.
        return _openDelegate
    }

    /**
     * Builds the tracker that records which tables changed so observers can be notified. The
     * shadow-table map is empty because no FTS tables exist, and the view map is empty because no
     * views exist.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
        // The names must be SQL table names, such as Matches and Banners, not entity class names.
        // Writes to a table left out of this list would never notify observers of that table.
        return InvalidationTracker(database = this, shadowTablesMap = _shadowTablesMap, viewTables = _viewTables, "Club", "Info", "Player", "Sponsor", "News", "Matches", "Phase", "Team", "Banners", "Tweet", "Competition", "CompetitionMatch", "SocialNetwork", "Booking", "SeasonTicket", "WeekMatch", "Alert", "BaseTeam", "BaseTeamSponsor", "BaseTeamPlayer", "ClubinEvent", "ClubinEventDate", "ClubinEventCategory", "Product", "Video", "CampusActivity", "CampusNews", "Day", "DayImage", "Meal", "Menu", "PromotedTeam", "ThreePerThreeCompetition", "AnuntiareNotification")
    }

    /**
     * Deletes every row from each listed table but keeps the tables, their indices and
     * room_master_table. The file remains valid for onValidateSchema afterwards.
     */
    public override fun clearAllTables() {
        // The false flag tells performClear that no table has foreign keys, which matches the
        // empty foreign-key sets in onValidateSchema. A table missing from this list would keep
        // its rows after a clear.
        super.performClear(false, "Club", "Info", "Player", "Sponsor", "News", "Matches", "Phase", "Team", "Banners", "Tweet", "Competition", "CompetitionMatch", "SocialNetwork", "Booking",
            "SeasonTicket", "WeekMatch", "Alert", "BaseTeam", "BaseTeamSponsor", "BaseTeamPlayer", "ClubinEvent", "ClubinEventDate", "ClubinEventCategory", "Product", "Video",
            "CampusActivity", "CampusNews", "Day", "DayImage", "Meal", "Menu", "PromotedTeam", "ThreePerThreeCompetition", "AnuntiareNotification")
    }

    /**
     * Maps each DAO interface to the converter classes its implementation declares. The library
     * uses this map to match converter instances supplied through the builder. Each
     * getRequiredConverters() result is turned into KClass values with .kotlin.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        // Each entry is keyed by the DAO interface, not by its _Impl class. Adding a DAO without
        // an entry here leaves its converter requirements unchecked.
        _typeConvertersMap.put(key = ClubDao::class, value = ClubDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = InfoDao::class, value = InfoDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = PlayerDao::class, value = PlayerDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = SponsorDao::class, value = SponsorDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = NewsDao::class, value = NewsDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = MatchDao::class, value = MatchDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = PhaseDao::class, value = PhaseDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = TeamDao::class, value = TeamDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = BannerDao::class, value = BannerDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = TweetDao::class, value = TweetDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = CompetitionDao::class, value = CompetitionDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = BookingDao::class, value = BookingDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = SeasonTicketDao::class, value = SeasonTicketDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = WeekMatchDao::class, value = WeekMatchDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = AlertDao::class, value = AlertDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = BaseTeamDao::class, value = BaseTeamDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = BaseTeamSponsorDao::class, value = BaseTeamSponsorDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = BaseTeamPlayerDao::class, value = BaseTeamPlayerDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = EventsDao::class, value = EventsDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = SocialNetworkDao::class, value = SocialNetworkDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = ProductDao::class, value = ProductDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = VideoDao::class, value = VideoDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = PromotedTeamDao::class, value = PromotedTeamDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = CampusActivityDao::class, value = CampusActivityDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = CampusNewsDao::class, value = CampusNewsDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = DayDao::class, value = DayDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = DayImageDao::class, value = DayImageDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = MealDao::class, value = MealDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = MenuDao::class, value = MenuDao_Impl.getRequiredConverters().map { it.kotlin })
        _typeConvertersMap.put(key = ThreePerThreeDao::class, value = ThreePerThreeDao_Impl.getRequiredConverters().map { it.kotlin })
        // The last entry. One key is needed per lazily built DAO field at the top of the class.
        _typeConvertersMap.put(key = AnuntiareNotificationDao::class, value = AnuntiareNotificationDao_Impl.getRequiredConverters().map { it.kotlin })
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, because no automatic migration in this database needs a spec class.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list, so this class contributes no automatic migration steps. A version
     * change relies entirely on whatever migrations or fallback the database builder is configured
     * with.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList()
        return _autoMigrations
    }

    /**
     * Each getter returns the cached value of its lazy field. The first call constructs the DAO,
     * and later calls return the same instance from any thread.
     */
    public override fun clubDao(): ClubDao = _clubDao.value

    public override fun infoDao(): InfoDao = _infoDao.value

    public override fun playerDao(): PlayerDao = _playerDao.value

    public override fun sponsorDao(): SponsorDao = _sponsorDao.value

    public override fun newsDao(): NewsDao = _newsDao.value

    public override fun matchDao(): MatchDao = _matchDao.value

    public override fun phaseDao(): PhaseDao = _phaseDao.value

    /**
     * Returns the TeamDao from the futbolapp package, cached exactly like the others.
     */
    public override fun teamDao(): TeamDao = _teamDao.value

    /**
     * bannersDao() returns _bannerDao. Callers use the plural name, while the field and the
     * converter-map key use the singular type.
     */
    public override fun bannersDao(): BannerDao = _bannerDao.value

    public override fun tweetsDao(): TweetDao = _tweetDao.value

    public override fun competitionDao(): CompetitionDao = _competitionDao.value

    public override fun bookingDao(): BookingDao = _bookingDao.value

    public override fun seasonTicketDao(): SeasonTicketDao = _seasonTicketDao.value

    public override fun weekMatchDao(): WeekMatchDao = _weekMatchDao.value

    public override fun alertDao(): AlertDao = _alertDao.value

    public override fun baseTeamDao(): BaseTeamDao = _baseTeamDao.value

    public override fun baseTeamSponsorDao(): BaseTeamSponsorDao = _baseTeamSponsorDao.value

    public override fun baseTeamPlayerDao(): BaseTeamPlayerDao = _baseTeamPlayerDao.value

    public override fun eventsDao(): EventsDao = _eventsDao.value

    public override fun socialNetworksDao(): SocialNetworkDao = _socialNetworkDao.value

    public override fun productDao(): ProductDao = _productDao.value

    public override fun videoDao(): VideoDao = _videoDao.value

    public override fun promotedTeamsDao(): PromotedTeamDao = _promotedTeamDao.value

    public override fun campusActivityDao(): CampusActivityDao = _campusActivityDao.value

    public override fun campusNewsDao(): CampusNewsDao = _campusNewsDao.value

    public override fun dayDao(): DayDao = _dayDao.value

    public override fun dayImageDao(): DayImageDao = _dayImageDao.value

    public override fun mealDao(): MealDao = _mealDao.value

    public override fun menuDao(): MenuDao = _menuDao.value

    public override fun threePerThreeDao(): ThreePerThreeDao = _threePerThreeDao.value

    /**
     * The last getter. Every DAO getter here returns its own field, and no two getters share an
     * instance.
     */
    public override fun anuntiareNotificationDao(): AnuntiareNotificationDao = _anuntiareNotificationDao.value
}
