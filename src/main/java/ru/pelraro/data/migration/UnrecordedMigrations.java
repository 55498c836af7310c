/*
 * Declares an empty base step and a long run of package-private upgrade steps built on it, each of
 * which leaves the database exactly as it found it, with no table, column or row changed. Any of
 * them can therefore run anywhere in an upgrade without failing, and whatever the current entities
 * need that the database still lacks afterwards is created by
 * MailOrmLiteSqliteOpenHelper.addMissingTablesAndColumns. None of the classes holds state, so
 * instances can be built and run freely and in any number.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

/*
 * The steps of MailboxGraphMigrationFactory whose statements the first commit does not hold.
 * Each keeps its place in the chain and leaves the database as it finds it; the tables of the
 * current schema that a database still lacks after the whole chain are created by SqliteHelper
 * from the entities. The few steps whose names or neighbours say what they do are written out in
 * their own files.
 */
abstract class UnrecordedMigration implements Migration {

    /**
     * Runs no statement and never throws; the database argument is not read, so even a null
     * database does not fail here.
     */
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
    }
}
/**
 * Subclasses add no fields and override nothing, so only their names tell them apart; those
 * without a constructor get the implicit no-argument one and are built as new From27To28(). Being
 * package-private, they can only be built by code in ru.pelraro.data.migration. Example: running
 * From27To28, From28To29 and From29To30 in turn on a database at 27 changes nothing, while
 * SQLiteOpenHelper still stores the new version once onUpgrade returns.
 */
class From27To28 extends UnrecordedMigration { }
class From28To29 extends UnrecordedMigration { }
class From29To30 extends UnrecordedMigration { }
class From32To33 extends UnrecordedMigration { }
class From33To34 extends UnrecordedMigration { }
class From37To38 extends UnrecordedMigration { }
class From39To40 extends UnrecordedMigration { }
/**
 * From41To43 runs this step right after From41To42; since it does nothing, that shortcut ends with
 * exactly what From41To42 left.
 */
class From42To43 extends UnrecordedMigration { }
class From43To44 extends UnrecordedMigration { }
class From44To45 extends UnrecordedMigration { }
/**
 * This and every later Context constructor accepts the context and drops it: the class keeps no
 * field and does not extend MigrationWithContext, so getContext is not available. A caller must
 * still pass an argument to match the signature, and null works as well as a real context.
 */
class From45To46 extends UnrecordedMigration { From45To46(Context context) { } }
class From46To47 extends UnrecordedMigration { }
class From47To48 extends UnrecordedMigration { From47To48(Context context) { } }
class From48To49 extends UnrecordedMigration { }
class From49To50 extends UnrecordedMigration { From49To50(Context context) { } }
class From50To51 extends UnrecordedMigration { From50To51(Context context) { } }
class From51To52 extends UnrecordedMigration { }
class From52To53 extends UnrecordedMigration { From52To53(Context context) { } }
class From53To54 extends UnrecordedMigration { From53To54(Context context) { } }
/**
 * Takes no context, unlike From53To54 and From55To56 beside it, so it is built with no arguments.
 */
class From54To55Fixed extends UnrecordedMigration { }
class From55To56 extends UnrecordedMigration { From55To56(Context context) { } }
class From56To57 extends UnrecordedMigration { }
class From57To58 extends UnrecordedMigration { }
class From58To59 extends UnrecordedMigration { From58To59(Context context) { } }
class From59To60 extends UnrecordedMigration { From59To60(Context context) { } }
class From60To61 extends UnrecordedMigration { From60To61(Context context) { } }
class From61To62 extends UnrecordedMigration { From61To62(Context context) { } }
class From63To64 extends UnrecordedMigration { From63To64(Context context) { } }
class From64To65 extends UnrecordedMigration { From64To65(Context context) { } }
/**
 * Spelled with a lowercase "to"; Java names are case-sensitive, so every reference must use
 * exactly this spelling.
 */
class From75to76 extends UnrecordedMigration { }
class From77To78 extends UnrecordedMigration { }
class From79To80 extends UnrecordedMigration { }
class From80To81 extends UnrecordedMigration { }
class From81To82 extends UnrecordedMigration { }
/**
 * Whether a step takes a Context only changes how it is constructed, never what its migrate does.
 */
class From82To83 extends UnrecordedMigration { From82To83(Context context) { } }
class From87To88 extends UnrecordedMigration { }
class From88To89 extends UnrecordedMigration { }
class From90To91 extends UnrecordedMigration { }
class From91To92 extends UnrecordedMigration { }
class From92To93 extends UnrecordedMigration { }
class From93To94 extends UnrecordedMigration { }
class From94To95 extends UnrecordedMigration { }
class From95To96 extends UnrecordedMigration { }
class From97To98 extends UnrecordedMigration { }
class From98To99 extends UnrecordedMigration { }
class From99To100 extends UnrecordedMigration { }
/**
 * Since none of these steps writes anything, how many of them run and in what order makes no
 * difference to the schema or the rows.
 */
class From100To101 extends UnrecordedMigration { }
class From101To102 extends UnrecordedMigration { From101To102(Context context) { } }
class From102To103 extends UnrecordedMigration { }
class From103To104 extends UnrecordedMigration { }
class From104To105 extends UnrecordedMigration { }
class From105To106 extends UnrecordedMigration { }
class From106To107 extends UnrecordedMigration { }
class From107To108 extends UnrecordedMigration { }
class From108To109 extends UnrecordedMigration { }
/**
 * Only the Context constructor exists here, so new From109To110() does not compile; pass a context
 * or null.
 */
class From109To110 extends UnrecordedMigration { From109To110(Context context) { } }
class From110To111 extends UnrecordedMigration { }
class From111To112 extends UnrecordedMigration { From111To112(Context context) { } }
class From112To113 extends UnrecordedMigration { From112To113(Context context) { } }
class From113To114 extends UnrecordedMigration { }
class From114To115 extends UnrecordedMigration { }
class From115To116 extends UnrecordedMigration { From115To116(Context context) { } }
class From116To117 extends UnrecordedMigration { }
class From117To118 extends UnrecordedMigration { }
class From118To119 extends UnrecordedMigration { }
class From119To120 extends UnrecordedMigration { }
class From120To121 extends UnrecordedMigration { From120To121(Context context) { } }
class From121To122 extends UnrecordedMigration { }
class From122To123 extends UnrecordedMigration { From122To123(Context context) { } }
class From123To124 extends UnrecordedMigration { }
class From124To125 extends UnrecordedMigration { From124To125(Context context) { } }
class From125To126 extends UnrecordedMigration { }
class From126To127 extends UnrecordedMigration { }
class From127To128 extends UnrecordedMigration { }
class From128To129 extends UnrecordedMigration { }
class From129To130 extends UnrecordedMigration { From129To130(Context context) { } }
class From130To131 extends UnrecordedMigration { }
class From131To132 extends UnrecordedMigration { }
class From132To133 extends UnrecordedMigration { }
class From133To134 extends UnrecordedMigration { }
class From134To135 extends UnrecordedMigration { }
class From135To136 extends UnrecordedMigration { }
class From136To137 extends UnrecordedMigration { }
class From137To138 extends UnrecordedMigration { }
class From138To139 extends UnrecordedMigration { }
class From139To140 extends UnrecordedMigration { }
class From140To141 extends UnrecordedMigration { }
class From141To142 extends UnrecordedMigration { }
class From142To143 extends UnrecordedMigration { }
class From143To144 extends UnrecordedMigration { }
class From144To145 extends UnrecordedMigration { }
class From145To146 extends UnrecordedMigration { }
class From146To147 extends UnrecordedMigration { From146To147(Context context) { } }
class From147To148 extends UnrecordedMigration { }
class From148To149 extends UnrecordedMigration { }
class From149To150 extends UnrecordedMigration { }
class From150To151 extends UnrecordedMigration { }
class From151To152 extends UnrecordedMigration { }
class From152To153 extends UnrecordedMigration { }
class From153To154 extends UnrecordedMigration { }
class From154To155 extends UnrecordedMigration { }
class From155To156 extends UnrecordedMigration { }
class From156To157 extends UnrecordedMigration { }
class From157To158 extends UnrecordedMigration { }
class From158To159 extends UnrecordedMigration { From158To159(Context context) { } }
class From159To160 extends UnrecordedMigration { From159To160(Context context) { } }
class From160To161 extends UnrecordedMigration { }
class From161To162 extends UnrecordedMigration { }
class From162To163 extends UnrecordedMigration { }
class From163To164 extends UnrecordedMigration { }
class From164To165 extends UnrecordedMigration { }
class From165To166 extends UnrecordedMigration { }
class From166To167 extends UnrecordedMigration { }
class From167To168 extends UnrecordedMigration { From167To168(Context context) { } }
class From168To169 extends UnrecordedMigration { }
class From169To170 extends UnrecordedMigration { }
class From170To171 extends UnrecordedMigration { }
class From171To172 extends UnrecordedMigration { }
class From172To173 extends UnrecordedMigration { }
class From173To174 extends UnrecordedMigration { }
class From174To175 extends UnrecordedMigration { }
class From175To176 extends UnrecordedMigration { From175To176(Context context) { } }
class From176To177 extends UnrecordedMigration { }
class From177To178 extends UnrecordedMigration { From177To178(Context context) { } }
class From178To179 extends UnrecordedMigration { }
class From179To180 extends UnrecordedMigration { }
class From180To181 extends UnrecordedMigration { }
class From181To182 extends UnrecordedMigration { From181To182(Context context) { } }
class From182To183 extends UnrecordedMigration { }
class From183To184 extends UnrecordedMigration { }
class From184To185 extends UnrecordedMigration { }
class From185To186 extends UnrecordedMigration { }
class From186To187 extends UnrecordedMigration { }
class From187To188 extends UnrecordedMigration { }
class From188To189 extends UnrecordedMigration { }
class From189To190 extends UnrecordedMigration { }
class From190To191 extends UnrecordedMigration { }
class From191To192 extends UnrecordedMigration { }
class From192To193 extends UnrecordedMigration { }
class From193To194 extends UnrecordedMigration { }
class From194To195 extends UnrecordedMigration { }
class From195To196 extends UnrecordedMigration { }
class From196To197 extends UnrecordedMigration { }
class From197To198 extends UnrecordedMigration { }
class From198To199 extends UnrecordedMigration { }
class From199To200 extends UnrecordedMigration { }
class From200To201 extends UnrecordedMigration { }
class From201To202 extends UnrecordedMigration { }
class From202To203 extends UnrecordedMigration { }
class From203To204 extends UnrecordedMigration { }
class From204To205 extends UnrecordedMigration { }
class From205To206 extends UnrecordedMigration { From205To206(Context context) { } }
class From206To207 extends UnrecordedMigration { }
class From207To208 extends UnrecordedMigration { }
class From208To209 extends UnrecordedMigration { }
class From209To210 extends UnrecordedMigration { }
class From210To211 extends UnrecordedMigration { From210To211(Context context) { } }
class From211To212 extends UnrecordedMigration { }
class From212To213 extends UnrecordedMigration { }
class From213To214 extends UnrecordedMigration { }
class From214To215 extends UnrecordedMigration { }
class From215To216 extends UnrecordedMigration { }
class From216To217 extends UnrecordedMigration { }
class From217To218 extends UnrecordedMigration { }
class From218To219 extends UnrecordedMigration { }
class From219To220 extends UnrecordedMigration { }
class From220To221 extends UnrecordedMigration { From220To221(Context context) { } }
class From221To222 extends UnrecordedMigration { }
class From222To223 extends UnrecordedMigration { }
class From223To224 extends UnrecordedMigration { }
class From224To225 extends UnrecordedMigration { }
class From225To226 extends UnrecordedMigration { }
class From226To227 extends UnrecordedMigration { }
class From227To228 extends UnrecordedMigration { }
class From228To229 extends UnrecordedMigration { }
class From229To230 extends UnrecordedMigration { }
/**
 * The last step ends at 231, equal to SqliteHelper.DATABASE_VERSION, the newVersion that helper's
 * onUpgrade receives; a database brought to 231 through these steps gets the tables and columns of
 * the current entities only from the open helper's pass that follows.
 */
class From230To231 extends UnrecordedMigration { }
