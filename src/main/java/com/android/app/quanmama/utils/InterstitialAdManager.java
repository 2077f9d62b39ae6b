/*
 * Chooses which banner to show and keeps records of past showings in preferences. getShowBanner
 * filters banners by a daily time window, then by a per-day save_key check or by stored records
 * with end times. getChaPingShowBanner adds a minimum gap between showings and records the pick.
 * Records are stored under "chaping_showed_data_new" as a date, an underscore and a Gson array.
 */
package com.android.app.quanmama.utils;

import android.content.Context;

import com.android.app.quanmama.bean.ADShowedModle;
import com.android.app.quanmama.bean.BannerModle;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class InterstitialAdManager {

	/**
	 * Selects with isModify false, then applies a gap in seconds from app_cp_separate_second,
	 * replaced by the banner's immediately_show param when that is set. Example: with a gap of 60
	 * and the last show at T, a call at T+30 s returns null, while one at T+61 s stores the new
	 * time, records the banner and returns it. A gap of 0 or less skips the check. Any exception,
	 * such as a non-numeric gap, yields null.
	 */
	public static BannerModle getChaPingShowBanner(Context ctx,
			List<BannerModle> banners) {
		try {
			BannerModle banner = getShowBanner(ctx, banners, false);
			if (banner != null) {
				int sepInterval = Integer
						.parseInt(PreferenceUtils.getString(ctx,
								"app_cp_separate_second", "0"));
				String specifySep = JsonUtil.getWantedValueByJsonStr(
						banner.getBanner_params(), "immediately_show");
				if (!StringUtils.isEmpty(specifySep)) {
					sepInterval = Integer.parseInt(specifySep);
				}

				if (sepInterval > 0) {
					long preShowTime = PreferenceUtils.getLong(ctx,
							"app_cp_pre_showed_time", 0l);
					if (System.currentTimeMillis() < preShowTime
							+ sepInterval * 1000) {
						return null;
					} else {
						PreferenceUtils.putLong(ctx, "app_cp_pre_showed_time",
								System.currentTimeMillis());
					}
				}

				setLocalADShowedData(ctx, banner);
			}
			return banner;
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * isModify true saves a new or renewed record at once.
	 */
	public static BannerModle getShowBanner(Context ctx,
			List<BannerModle> banners) {
		return getShowBanner(ctx, banners, true);
	}

	/**
	 * Upserts the record for the banner's article_id, with end time set to now plus
	 * getSeparateTimeMillis when that is positive, else 0, and rewrites the stored list. A banner
	 * with no article_id changes nothing.
	 */
	public static void setLocalADShowedData(Context ctx,
			BannerModle showedBanner) {
		try {

			if (!StringUtils.isEmpty(showedBanner.getArticle_id())) {
				List<ADShowedModle> showedModels = loadShowedModels(ctx);
				if (showedModels == null) {
					return;
				} else {
					boolean isContain = false;
					for (ADShowedModle data : showedModels) {
						if (data.getId().equals(showedBanner.getArticle_id())) {
							isContain = true;
							long separateTime = showedBanner
									.getSeparateTimeMillis();
							if (separateTime > 0)
								data.setEndTime(System.currentTimeMillis()
										+ separateTime);
							else {
								data.setEndTime(0);
							}
							break;
						}
					}

					if (!isContain) {
						ADShowedModle modle = new ADShowedModle();
						modle.setId(showedBanner.getArticle_id());
						long separateTime = showedBanner
								.getSeparateTimeMillis();
						if (separateTime > 0)
							modle.setEndTime(System.currentTimeMillis()
									+ separateTime);
						else {
							modle.setEndTime(0);
						}

						showedModels.add(modle);
					}

					String showedDataJson = JsonUtil.beanListToJsonArray(
							showedModels, new ShowedModelListTypeCopy().getType());
					PreferenceUtils.putString(
							ctx,
							"chaping_showed_data_new",
							DateUtils.getCurrentTime("yyyy-MM-dd") + "_"
									+ showedDataJson);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The first pass, in list order, returns at once any banner inside its time window that has no
	 * article_id, has a save_key for which TimedRecordUtils.isContainValueForOneDay is false, or
	 * has no stored record. Banners that already have a record wait in needCompare. Each banner
	 * also gets its index as banner_position. A null or empty list, or any exception, yields null.
	 */
	public static BannerModle getShowBanner(Context ctx,
			List<BannerModle> banners, boolean isModify) {
		if (banners == null) {
			return null;
		}

		try {
			int size = banners.size();
			if (size > 0) {
				List<ADShowedModle> showedModels = loadShowedModels(ctx);
				ADShowedModle localData = new ADShowedModle();

				BannerModle bannerData = null;
				Map<BannerModle, ADShowedModle> needCompare = new LinkedHashMap<BannerModle, ADShowedModle>();
				for (int i = 0; i < size; i++) {
					banners.get(i).setBanner_position(i);
					BannerModle banner = banners.get(i);
					String startTime = JsonUtil.getWantedValueByJsonStr(
							banner.getBanner_params(), "dayStartTime");
					String endTime = JsonUtil.getWantedValueByJsonStr(
							banner.getBanner_params(), "dayEndTime");
					boolean showAd = true;
					// A window whose start is later than its end spans midnight
					if (!StringUtils.isEmpty(startTime)
							&& !StringUtils.isEmpty(endTime)) {
						showAd = false;
						// Times are "HHmm" strings, so string order is clock order and both ends
						// of the window are inclusive. Example: a 2200–0600 window shows at 2300
						// and hides at 1200; a 0900–1800 window shows at 1200 and hides at 2000.
						String currentTime = DateUtils.getCurrentTime("HHmm");
						if (startTime.compareTo(endTime) > 0) {
							if (currentTime.compareTo(startTime) < 0
									&& currentTime.compareTo(endTime) > 0) {

							} else {
								showAd = true;
							}
						} else {
							if (currentTime.compareTo(endTime) > 0
									|| currentTime.compareTo(startTime) < 0) {

							} else {
								showAd = true;
							}
						}
					}

					if (showAd) {
						if (StringUtils.isEmpty(banner.getArticle_id())) {
							bannerData = banner;
							return bannerData;
						} else {
							String saveKey = JsonUtil
									.getWantedValueByJsonStr(
											banner.getBanner_params(),
											"save_key");
							if (!StringUtils.isEmpty(saveKey)) {
								if (!TimedRecordUtils.isContainValueForOneDay(
										ctx, saveKey, banner.getArticle_id())) {
									bannerData = banner;
									return bannerData;
								}
							} else {
								ADShowedModle showedBanner = ADShowedModle
										.getHasInList(showedModels, banner);
								// A new record is appended, but it is saved only when isModify is
								// true.
								if (showedBanner == null) {
									bannerData = banner;

									long separateTime = bannerData
											.getSeparateTimeMillis();
									if (separateTime > 0)
										localData.setEndTime(System
												.currentTimeMillis()
												+ separateTime);
									else {
										localData.setEndTime(0);
									}
									localData.setId(bannerData.getArticle_id());

									showedModels.add(localData);
									if (isModify) {
										saveShowedModels(ctx, showedModels);
									}

									return bannerData;
								} else {
									needCompare.put(banner, showedBanner);
								}
							}

						}
					}

				}

				// In the second pass, a banner with a positive separate time wins once its
				// record's end time has passed, even over an earlier banner that has none.
				if (needCompare.size() > 0) {
					Set<BannerModle> keys = needCompare.keySet();
					Iterator<BannerModle> iter = keys.iterator();
					while (iter.hasNext()) {
						BannerModle banner = iter.next();
						long separateTime = banner.getSeparateTimeMillis();
						ADShowedModle showedBanner = needCompare.get(banner);
						if (separateTime > 0) {
							if (System.currentTimeMillis() > showedBanner
									.getEndTime()) {
								// Removing and re-adding moves the renewed record to the end of
								// the list.
								showedModels.remove(showedBanner);

								showedBanner.setEndTime(System
										.currentTimeMillis() + separateTime);
								showedModels.add(showedBanner);
								if (isModify) {
									saveShowedModels(ctx, showedModels);
								}
								return banner;
							} else {
								continue;
							}
						} else {
							// The first banner without a positive separate time becomes the
							// fallback. Later ones lose their records, and the fallback loses its
							// own only when isModify is false.
							if (bannerData == null) {
								if (!isModify) {
									showedModels.remove(showedBanner);
								}
								bannerData = banner;
							} else {
								showedModels.remove(showedBanner);
							}

						}
					}

					// The fallback's list is saved even when isModify is false.
					if (bannerData != null) {
						saveShowedModels(ctx, showedModels);
						return bannerData;
					}
				}
			}
		} catch (Exception e) {
		}

		return null;
	}

	// Stored value is "<yyyy-MM-dd>_<json array>"
	private static List<ADShowedModle> loadShowedModels(Context ctx) {
		// The date part is ignored on read, and the limit of 2 splits at the first underscore
		// only. A missing or unparsable value gives an empty LinkedList that callers can add to.
		try {
			String localDataJson = PreferenceUtils.getString(ctx,
					"chaping_showed_data_new", "");
			if (!StringUtils.isEmpty(localDataJson)) {
				String[] storedParts = localDataJson.split("_", 2);
				if (storedParts != null && 2 == storedParts.length) {
					JSONArray jsonArray = new JSONArray(storedParts[1]);
					return JsonUtil.jsonArrayToBeanList(jsonArray,
							ADShowedModle.class);
				}
			}

			return new LinkedList<ADShowedModle>();
		} catch (Exception e) {
			return new LinkedList<ADShowedModle>();
		}
	}

	/**
	 * A null or empty list writes nothing, leaving the previously stored value in place.
	 */
	private static void saveShowedModels(Context ctx,
			List<ADShowedModle> showedModels) {
		if (showedModels == null || showedModels.size() < 1) {
			return;
		}

		String showedDataJson = JsonUtil.beanListToJsonArray(showedModels,
				new ShowedModelListType().getType());
		PreferenceUtils.putString(ctx, "chaping_showed_data_new",
				DateUtils.getCurrentTime("yyyy-MM-dd") + "_" + showedDataJson);
	}
}
