/*
 * Sends weather to a connected Bluetooth device when that device's configuration turns weather on.
 * The device's cached coordinates are used to fetch weather from the repository. The first hourly
 * entry is then pushed as one Weather record through D12Manager, and seven forecast days go out as
 * custom RCSP commands. startPostWeather is the only public entry point; each later step runs only
 * if the one before it found usable data. The code keeps no shared state, and postWeather takes
 * the class lock.
 */
package com.ixnevo.earbuds.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.CityDTO;
import com.ixnevo.earbuds.network.bean.ForecastDTO;
import com.ixnevo.earbuds.network.bean.HourlyDTO;
import com.ixnevo.earbuds.network.bean.WeatherBean;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.command.watch.PushInfoDataToDeviceCmd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

public class WeatherUtils {
    /**
     * Checks the weather switch in whichever of the three config layouts the connected device
     * uses. If the config, the chosen layout or its weather entry is missing, the flag stays -1
     * and nothing is sent. A value of 1 is the only one that goes on to postWeather; 0 or any
     * other value stops here.
     */
    public static void startPostWeather(Context context, BluetoothDevice device, D12Manager D12Manager, boolean isSync1Month) {
        // 天气请求
        AllDeviceConfigBean allDeviceConfigBean = Injection.provideMyRepository().connectedDeviceConfigMLD.getValue();
        int isOpenWeather = -1;
        if (allDeviceConfigBean != null) {
            if (allDeviceConfigBean.isNewConfigBean()) {
                if (allDeviceConfigBean.getDeviceConfigBeanNew() != null && allDeviceConfigBean.getDeviceConfigBeanNew().getWeather() != null) {
                    isOpenWeather = allDeviceConfigBean.getDeviceConfigBeanNew().getWeather().getShow();
                }
            } else if (allDeviceConfigBean.isConfigBean3()) {
                if (allDeviceConfigBean.getDeviceConfigBean3() != null) {
                    isOpenWeather = allDeviceConfigBean.getDeviceConfigBean3().getWeather();
                }
            } else {
                if (allDeviceConfigBean.getDeviceConfigBean() != null) {
                    isOpenWeather = allDeviceConfigBean.getDeviceConfigBean().getWeather();
                }
            }
        }
        KLog.d("天气请求", "开启天气请求功能 - " + (isOpenWeather == 1));
        if (isOpenWeather == 1) {
            postWeather(context, device, D12Manager, isSync1Month);
        }
    }

    /**
     * Runs under the class-wide lock, so two callers can't enter this method at the same time. It
     * starts location for the device, then reads the location cached for the device's address. If
     * nothing is cached yet, no weather request is made and only an error is logged.
     */
    private synchronized static void postWeather(Context context, BluetoothDevice device, D12Manager D12Manager, boolean isSync1Month) {
        if (context == null || device == null) return;
        LocationHelper.getInstance().startLocation(device);
        Latlon latlon = CacheUtil.getDeviceLocation(device.getAddress());
        if (latlon != null) {
            getWeatherData(context, D12Manager, isSync1Month, latlon.getLongitude(), latlon.getLatitude());
        } else {
            //未获取到经纬度
            KLog.e(WeatherUtils.class.getCanonicalName(), "------- 经纬度获取失败 ");
        }
    }

    /**
     * Longitude is passed first, matching the repository method's parameter order. No scheduler is
     * set here, so the callbacks run on whatever thread the repository's observable emits on.
     */
    private static void getWeatherData(Context context, D12Manager D12Manager, boolean isSync1Month, double longitude, double latitude) {
        Injection.provideMyRepository()
                .getWeatherData(longitude, latitude)
                .subscribe(new MyDisposableObserver<WeatherBean>() {
                    @Override
                    public void onNext(WeatherBean weatherBean) {
                        super.onNext(weatherBean);
                        // The current-hour record is built and sent before the forecast commands
                        // are issued. If the hourly list is empty, sendingWeatherData returns
                        // early, but the forecast sync below still runs.
                        sendingWeatherData(context, D12Manager, isSync1Month, weatherBean);
                        syncForecastWeatherFromServerToDevice(D12Manager, weatherBean.getForecast());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request is only logged, with no retry, so the device keeps
                        // whatever weather it had before.
                        Log.e(WeatherUtils.class.getCanonicalName(), "------- 天气获取失败 error -> " + e.getMessage());
                    }
                });
    }

    /**
     * Turns the first hourly entry into numeric device fields. A field whose text is null is sent
     * as 0, except the weather code, which also falls back to 0 when null. The city record is read
     * without a null check.
     */
    private static void sendingWeatherData(Context context, D12Manager D12Manager, boolean isSync1Month, WeatherBean weatherBean) {
        CityDTO cityDTO = weatherBean.getCity();
        List<HourlyDTO> hourlyDTOList = weatherBean.getHourly();
        if (hourlyDTOList == null || hourlyDTOList.size() == 0)
            return;
        HourlyDTO hourlyDTO = hourlyDTOList.get(0);
        if (hourlyDTO == null) return;
        // 天气实时信息
        String companyName = cityDTO.getSecondaryname();
        // When the secondary name repeats the province, the plain city name replaces it, both in
        // the log text and in what the device receives.
        if (cityDTO.getPname().equals(companyName)) {
            if (!TextUtils.isEmpty(cityDTO.getName())) {
                companyName = cityDTO.getName();
            }
        }
        String realTimeWeatherData = "实时天气数据:\n" +
                "省份:" + cityDTO.getPname() + "\t\t" +
                "城市:" + companyName + "\t\t" +
                "城市编码:" + cityDTO.getCityId() + "\n" +
                "天气:" + hourlyDTO.getCondition() + "\t\t" +
                "温度:" + hourlyDTO.getTemp() + "\t\t" +
                "湿度:" + hourlyDTO.getHumidity() + "\n" +
                "方向:" + hourlyDTO.getWindDir() + "\t\t" +
                "风力:" + hourlyDTO.getWindlevel() + "\n" +
                "时间:" + hourlyDTO.getDate() + "\n\n";
        // These defaults are what the device receives for any value the response leaves null.
        byte weatherCode = 0;
        byte windDirectionCode = 0;
        byte temp = 0;
        byte humidity = 0;
        byte windForce = 0;
        if (hourlyDTO.getCondition() != null) {
            weatherCode = getWeatherCode(context, hourlyDTO.getCondition());
        }
        if (hourlyDTO.getWindDir() != null) {
            windDirectionCode = getWindDirectionCode(context, hourlyDTO.getWindDir());
        }
        if (hourlyDTO.getTemp() != null) {
            // Temperature and humidity must be whole numbers from -128 to 127, because
            // Byte.parseByte throws NumberFormatException for anything else, such as "25.5".
            temp = Byte.parseByte(hourlyDTO.getTemp());
        }
        if (hourlyDTO.getHumidity() != null) {
            humidity = Byte.parseByte(hourlyDTO.getHumidity());
        }
        if (hourlyDTO.getWindlevel() != null) {
            // The server reports low wind as the text "≤3", which can't be parsed, so it is sent
            // as level 3. Any other level is parsed as a byte.
            if (hourlyDTO.getWindlevel().equals("≤3")) {
                windForce = 3;
            } else {
                windForce = Byte.parseByte(hourlyDTO.getWindlevel());
            }
        }
        KLog.i(WeatherUtils.class.getCanonicalName(), "当天天气数据：" + realTimeWeatherData);

        // 标准时间，设备互动
        SimpleDateFormat dateToSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        Date date = null;
        long dateTime = 0;
        try {
            date = dateToSecondFormat.parse(hourlyDTO.getDate() + " " + hourlyDTO.getHour());
            if (date != null) {
                dateTime = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The record takes the province name and the possibly replaced city name. The callback
        // only logs the outcome and does not retry.
        D12Manager.syncWeatherInfo(new PushInfoDataToDeviceCmd.Weather(cityDTO.getPname(),
                        companyName,
                        weatherCode,
                        temp,
                        humidity,
                        windForce,
                        windDirectionCode,
                        dateTime),
                new OnWatchOpCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean message) {
                        KLog.e(WeatherUtils.class.getCanonicalName(), "天气同步成功, ");
                    }

                    @Override
                    public void onFailed(BaseError error) {
                        KLog.e(WeatherUtils.class.getCanonicalName(), "------- 天气同步失败, " + error);
                    }
                });
    }

    /**
     * The wind-direction code is the index of an exact match in this list, so "东南" gives 5. An
     * unknown direction returns 0, the same code as the first entry.
     */
    private static byte getWindDirectionCode(Context context, String windDirection) {
        List<String> windDirectionList = new ArrayList<>();
        windDirectionList.add("无风向");
        windDirectionList.add("东");
        windDirectionList.add("南");
        windDirectionList.add("西");
        windDirectionList.add("北");
        windDirectionList.add("东南");
        windDirectionList.add("东北");
        windDirectionList.add("西北");
        windDirectionList.add("西南");
        windDirectionList.add("旋转不定");
        byte windDirectionCode = 0;//默认无风向
        // Indices 0 to 9 map one-to-one to the entries above, so the order of the adds is the
        // protocol.
        for (int i = 0; i < windDirectionList.size(); i++) {
            if (windDirection.equals(windDirectionList.get(i))) {
                windDirectionCode = (byte) (i);
                break;
            }
        }
        return windDirectionCode;
    }

    /**
     * The code is the list index of the first entry that matches. The list holds 38 entries
     * (indices 0 to 37), so the default 38 is one past the last index and marks an unknown
     * condition.
     */
    private static byte getWeatherCode(Context context, String weather) {
        List<String> weatherList = new ArrayList<>();
        weatherList.add("晴");
        weatherList.add("少云");
        weatherList.add("晴间多云");
        weatherList.add("多云");
        weatherList.add("阴");
        weatherList.add("有风/和风/清风/微风");
        weatherList.add("平静");
        weatherList.add("大风/强风/劲风/疾风");
        weatherList.add("飓风/狂爆风");
        weatherList.add("热带风暴/风暴");
        weatherList.add("霾/中度霾/重度霾/严重霾");
        weatherList.add("阵雨");
        weatherList.add("雷阵雨");
        weatherList.add("雷阵雨并伴有冰雹");
        weatherList.add("雨/小雨/毛毛雨/细雨/小雨-中雨");
        weatherList.add("中雨/中雨-大雨");
        weatherList.add("大雨/大雨-暴雨");
        weatherList.add("暴雨/暴雨-大暴雨");
        weatherList.add("大暴雨/大暴雨-特大暴雨");
        weatherList.add("特大暴雨");
        weatherList.add("强阵雨");
        weatherList.add("强雷阵雨");
        weatherList.add("极端降雨");
        weatherList.add("雨夹雪/阵雨夹雪/冻雨/雨雪天气");
        weatherList.add("雪");
        weatherList.add("阵雪");
        weatherList.add("小雪/小雪-中雪");
        weatherList.add("中雪/中雪-大雪");
        weatherList.add("大雪/大雪-暴雪");
        weatherList.add("暴雪");
        weatherList.add("浮尘");
        weatherList.add("扬沙");
        weatherList.add("沙尘暴");
        weatherList.add("强沙尘暴");
        weatherList.add("龙卷风");
        weatherList.add("热");
        weatherList.add("雾/轻雾/浓雾/强浓雾/特强浓雾");
        weatherList.add("冷");

        // The default survives when no entry matches, for example a condition name that isn't in
        // any slash group.
        byte weatherCode = 38;//默认未知
        for (int i = 0; i < weatherList.size(); i++) {
            String string = weatherList.get(i);
            // Matching is by whole slash-separated name, and the first entry in list order wins.
            // "小雨" matches entry 14 through its "小雨" name. Reordering or inserting entries
            // changes the codes sent.
            if (weather.equals(string) || Arrays.asList(string.split("/")).contains(weather)) {
                weatherCode = (byte) (i);
                break;
            }
        }
        return weatherCode;
    }

    //去掉第一条和第二条，将剩下的七条数据同步到设备
    private static void syncForecastWeatherFromServerToDevice(D12Manager D12Manager, List<ForecastDTO> result) {
        // At least nine entries are needed, because days 2 through 8 are taken. A list of 8 or
        // fewer sends nothing.
        if (null == result || result.size() == 0) return;
        if (result.size() < 9) return;
        // subList(2, 9) is exclusive at the end, so it yields seven entries, indices 2 to 8. These
        // become day indices 0 to 6 in the payload.
        List<ForecastDTO> forecastDTOList = result.subList(2, 9);//取出七个数据
        for (int i = 0; i < forecastDTOList.size(); i++) {
            ForecastDTO forecastDTO = forecastDTOList.get(i);
            // The six-byte payload is 0xFF, 0x03, the day index, the device weather code, the
            // night temperature as the low and the day temperature as the high. The int-to-byte
            // cast keeps only the low 8 bits, so a parsed 200 would be sent as -56.
            byte[] data = new byte[]{(byte) 0xFF, 0x03/*多天天气*/, (byte) i /*天索引，未来第几天*/
                    , convertServerForecastWeatherCodeToDeviceCode(forecastDTO.getConditionIdDay())     /*天气类型*/
                    , (byte) Integer.parseInt(forecastDTO.getTempNight()) /*最低气温*/
                    , (byte) Integer.parseInt(forecastDTO.getTempDay())   /*最高气温*/};
            CustomCmd forecastWeather = (CustomCmd) CommandBuilder.buildCustomCmd(data);
            // Each day's command is sent without waiting for the previous response, so seven sends
            // are issued back to back. The callbacks only log the result.
            RCSPController.getInstance().sendRcspCommand(D12Manager.getTargetDevice(), forecastWeather, new RcspCommandCallback() {
                @Override
                public void onCommandResponse(BluetoothDevice device, CommandBase command) {
                    KLog.d("行为控制", "--发送到仓成功--");
                }

                @Override
                public void onErrCode(BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError error) {
                    KLog.d("行为控制", "--发送到仓失败：" + error.toString());
                }
            });
        }
    }

    /**
     * Groups the server's numeric condition IDs, given as strings, into the device's forecast
     * codes 1 to 8. Unlisted IDs become 0. The argument must be non-null, because switch on a null
     * String throws NullPointerException.
     */
    private static byte convertServerForecastWeatherCodeToDeviceCode(String serverWeatherCode) {
        byte deviceWeatherCode;
        // Several server IDs share one device code. For example, "3", "7", "8", "9", "10" and "19"
        // all map to 0x01, so the device shows fewer kinds of weather than the server reports.
        switch (serverWeatherCode) {
            case "3":
            case "7":
            case "8":
            case "9":
            case "10":
            case "19":
                deviceWeatherCode = 0x01;
                break;
            case "5":
                deviceWeatherCode = 0x02;
                break;
            case "18":
            case "45":
                deviceWeatherCode = 0x03;
                break;
            case "1":
                deviceWeatherCode = 0x04;
                break;
            case "20":
            case "29":
                deviceWeatherCode = 0x05;
                break;
            case "4":
                deviceWeatherCode = 0x06;
                break;
            case "6":
            case "13":
            case "14":
            case "15":
            case "16":
            case "17":
                deviceWeatherCode = 0x07;
                break;
            case "2":
                deviceWeatherCode = 0x08;
                break;
            default:
                deviceWeatherCode = 0x00;//未知
                break;
        }
        return deviceWeatherCode;
    }
}
