/*
 * Converts between a JSON object and GetContentResponse.SSIDItem with Moshi. The constructor
 * obtains one delegate adapter per distinct field type, and several fields share the same
 * delegate. fromJson walks the object once, storing each recognised value in a nullable local, and
 * builds the item after endObject. Twelve fields are required and throw when absent or null. The
 * other seven pass through as null when they are missing. toJson writes all nineteen keys in the
 * order of options.
 */
package com.fenletia.jfw2.api.content

import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Auto generated SSIDItemJsonAdapter
  */
class GetContentResponse_SSIDItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetContentResponse.SSIDItem>() {
  /**
   * The nineteen names map to indexes 0 through 18, and each index selects one branch in fromJson.
   * Inserting or reordering a name shifts every later index, so the branches must be renumbered
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "ssid",
      "passphrase",
      "serviceCategory",
      "regions",
      "areaSignIconUrl",
      "isPrivateNetwork",
      "securityMode",
      "captivePortalDetection",
      "redirectUrl",
      "internetTermCd",
      "versionFrom",
      "endpoints",
      "isInternalNetwork",
      "displayUsageLimit",
      "serviceDescription",
      "prUrl",
      "evilTwinFlag",
      "autoAuthDefault")

  /**
   * Shared by id and internetTermCd. A JSON null for either one throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by the required string fields ssid and areaSignIconUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssid")

  /**
   * Shared by six optional string fields: passphrase, redirectUrl, versionFrom, displayUsageLimit,
   * serviceDescription and prUrl. Its null results are stored as they are.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "passphrase")

  private val nullableServiceCategoryAdapter: JsonAdapter<ServiceCategory?> =
      moshi.adapter(ServiceCategory::class.java, emptySet(), "serviceCategory")

  private val listOfRegionCategoryAdapter: JsonAdapter<List<RegionCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RegionCategory::class.java), emptySet(), "regions")

  /**
   * One boolean delegate reads isPrivateNetwork, captivePortalDetection, isInternalNetwork and
   * evilTwinFlag. All four are required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPrivateNetwork")

  /**
   * Unlike serviceCategory, securityMode goes through a non-null path, and a null from this
   * delegate is rejected in fromJson.
   */
  private val securityModeAdapter: JsonAdapter<SecurityMode> =
      moshi.adapter(SecurityMode::class.java, emptySet(), "securityMode")

  private val listOfEndPointAdapter: JsonAdapter<List<GetContentResponse.EndPoint>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetContentResponse.EndPoint::class.java), emptySet(),
      "endpoints")

  private val sSIDAuthDefaultModeAdapter: JsonAdapter<SSIDAuthDefaultMode> =
      moshi.adapter(SSIDAuthDefaultMode::class.java, emptySet(), "autoAuthDefault")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append("(GetContentResponse.SSIDItem)")
    }

  /**
   * A local that is still null after the loop means the key was absent, or, for the optional
   * fields, that the key was given as null.
   */
  override fun fromJson(reader: JsonReader): GetContentResponse.SSIDItem? {
    var id: Int? = null
    var ssid: String? = null
    var passphrase: String? = null
    var serviceCategory: ServiceCategory? = null
    var regions: List<RegionCategory>? = null
    var areaSignIconUrl: String? = null
    var isPrivateNetwork: Boolean? = null
    var securityMode: SecurityMode? = null
    var captivePortalDetection: Boolean? = null
    var redirectUrl: String? = null
    var internetTermCd: Int? = null
    var versionFrom: String? = null
    var endpoints: List<GetContentResponse.EndPoint>? = null
    var isInternalNetwork: Boolean? = null
    var displayUsageLimit: String? = null
    var serviceDescription: String? = null
    var prUrl: String? = null
    var evilTwinFlag: Boolean? = null
    var autoAuthDefault: SSIDAuthDefaultMode? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Every required branch throws unexpectedNull as soon as its value reads as null. The
        // error names the property and then the JSON key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> ssid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssid", "ssid",
            reader)
        // Optional branches such as this one assign without a check, so an explicit null and a
        // missing key give the same result.
        2 -> passphrase = nullableStringAdapter.fromJson(reader)
        3 -> serviceCategory = nullableServiceCategoryAdapter.fromJson(reader)
        4 -> regions = listOfRegionCategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("regions", "regions", reader)
        5 -> areaSignIconUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("areaSignIconUrl", "areaSignIconUrl", reader)
        6 -> isPrivateNetwork = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isPrivateNetwork", "isPrivateNetwork", reader)
        7 -> securityMode = securityModeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("securityMode", "securityMode", reader)
        // captivePortalDetection shares booleanAdapter with the other flags but is still required.
        8 -> captivePortalDetection = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("captivePortalDetection", "captivePortalDetection", reader)
        9 -> redirectUrl = nullableStringAdapter.fromJson(reader)
        10 -> internetTermCd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "internetTermCd", "internetTermCd", reader)
        11 -> versionFrom = nullableStringAdapter.fromJson(reader)
        12 -> endpoints = listOfEndPointAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("endpoints", "endpoints", reader)
        13 -> isInternalNetwork = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isInternalNetwork", "isInternalNetwork", reader)
        14 -> displayUsageLimit = nullableStringAdapter.fromJson(reader)
        15 -> serviceDescription = nullableStringAdapter.fromJson(reader)
        16 -> prUrl = nullableStringAdapter.fromJson(reader)
        17 -> evilTwinFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "evilTwinFlag", "evilTwinFlag", reader)
        18 -> autoAuthDefault = sSIDAuthDefaultModeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("autoAuthDefault", "autoAuthDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped name and value together, so extra server fields do not break
          // the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in argument order, and the first absent one ends the build.
    // For example, an object with every key except regions and endpoints fails on regions. The
    // seven optional fields go straight into the constructor, possibly as null.
    return GetContentResponse.SSIDItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
        passphrase = passphrase,
        serviceCategory = serviceCategory,
        regions = regions ?: throw Util.missingProperty("regions", "regions", reader),
        areaSignIconUrl = areaSignIconUrl ?: throw Util.missingProperty("areaSignIconUrl",
            "areaSignIconUrl", reader),
        isPrivateNetwork = isPrivateNetwork ?: throw Util.missingProperty("isPrivateNetwork",
            "isPrivateNetwork", reader),
        securityMode = securityMode ?: throw Util.missingProperty("securityMode", "securityMode",
            reader),
        captivePortalDetection = captivePortalDetection ?:
            throw Util.missingProperty("captivePortalDetection", "captivePortalDetection", reader),
        redirectUrl = redirectUrl,
        internetTermCd = internetTermCd ?: throw Util.missingProperty("internetTermCd",
            "internetTermCd", reader),
        versionFrom = versionFrom,
        endpoints = endpoints ?: throw Util.missingProperty("endpoints", "endpoints", reader),
        isInternalNetwork = isInternalNetwork ?: throw Util.missingProperty("isInternalNetwork",
            "isInternalNetwork", reader),
        displayUsageLimit = displayUsageLimit,
        serviceDescription = serviceDescription,
        prUrl = prUrl,
        evilTwinFlag = evilTwinFlag ?: throw Util.missingProperty("evilTwinFlag", "evilTwinFlag",
            reader),
        autoAuthDefault = autoAuthDefault ?: throw Util.missingProperty("autoAuthDefault",
            "autoAuthDefault", reader)
    )
  }

  /**
   * A null item is refused. Every field is written, including optional ones holding null, and each
   * goes through the same delegate that read it.
   */
  override fun toJson(writer: JsonWriter, value: GetContentResponse.SSIDItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("ssid")
    stringAdapter.toJson(writer, value.ssid)
    writer.name("passphrase")
    nullableStringAdapter.toJson(writer, value.passphrase)
    writer.name("serviceCategory")
    nullableServiceCategoryAdapter.toJson(writer, value.serviceCategory)
    writer.name("regions")
    listOfRegionCategoryAdapter.toJson(writer, value.regions)
    writer.name("areaSignIconUrl")
    stringAdapter.toJson(writer, value.areaSignIconUrl)
    writer.name("isPrivateNetwork")
    booleanAdapter.toJson(writer, value.isPrivateNetwork)
    writer.name("securityMode")
    securityModeAdapter.toJson(writer, value.securityMode)
    writer.name("captivePortalDetection")
    booleanAdapter.toJson(writer, value.captivePortalDetection)
    writer.name("redirectUrl")
    nullableStringAdapter.toJson(writer, value.redirectUrl)
    writer.name("internetTermCd")
    intAdapter.toJson(writer, value.internetTermCd)
    writer.name("versionFrom")
    nullableStringAdapter.toJson(writer, value.versionFrom)
    writer.name("endpoints")
    listOfEndPointAdapter.toJson(writer, value.endpoints)
    writer.name("isInternalNetwork")
    booleanAdapter.toJson(writer, value.isInternalNetwork)
    writer.name("displayUsageLimit")
    nullableStringAdapter.toJson(writer, value.displayUsageLimit)
    writer.name("serviceDescription")
    nullableStringAdapter.toJson(writer, value.serviceDescription)
    writer.name("prUrl")
    nullableStringAdapter.toJson(writer, value.prUrl)
    writer.name("evilTwinFlag")
    booleanAdapter.toJson(writer, value.evilTwinFlag)
    writer.name("autoAuthDefault")
    sSIDAuthDefaultModeAdapter.toJson(writer, value.autoAuthDefault)
    writer.endObject()
  }
}
