/*
 * Builds one instance of every ad SDK service and holds them in final fields of a shared locator,
 * which static getters read. The constructor creates each service into a local, choosing the
 * network helper by the running API level and reusing the image loader's shared instance. It
 * assigns the fields only after every service has been created.
 */
package app.ads;

import adcore.AdConfig;
import adcore.AdLoader;
import adcore.LoaderHelper;
import adcore.ViewHelper;

import android.os.Build;

import adsdk.AttLibHelperV18;
import adsdk.AttLibHelperV19;
import adsdk.CacheManager;
import adsdk.ClickHandler;
import adsdk.ConfigHelper;
import adsdk.DeviceInfo;
import adsdk.EventHelper;
import adsdk.Formatter;
import adsdk.JellyBeanMR1NetworkHelper;
import adsdk.LollipopNetworkHelper;
import adsdk.Logger;
import adsdk.MediaHelper;
import adsdk.NetworkHelper;
import adsdk.NougatNetworkHelper;
import adsdk.OreoNetworkHelper;
import adsdk.PathHelper;
import adsdk.PieNetworkHelper;
import adsdk.Reflector;
import adsdk.RendererHelper;
import adsdk.RequestBuilder;
import adsdk.Scheduler;
import adsdk.SessionHelper;
import adsdk.Settings;
import adsdk.SignalHelper;
import adsdk.Storage;
import adsdk.TaskRunner;
import adsdk.TrackerHelper;
import adsdk.ViewportHelper;
import adutil.DefaultImageLoader;
import adutil.ImageLoader;

public final class ServiceLocator {

    /**
     * Every field below is set once in the constructor and never reassigned.
     */
    public final AdConfig adConfig;
    public final AdLoader adLoader;

    public final DeviceInfo deviceInfo;
    public final MediaHelper mediaHelper;
    /**
     * Holds whichever subclass the constructor picked, typed as the base class.
     */
    public final NetworkHelper networkHelper;

    public final RequestBuilder requestBuilder;
    public final Settings settings;
    public final Storage storage;
    public final Logger logger;

    /**
     * Typed as the ImageLoader interface, but always holds the shared DefaultImageLoader instance.
     */
    public final ImageLoader imageLoader;
    public final AdEventBus eventBus;
    public final Reflector reflector;
    public final Formatter formatter;
    public final Scheduler scheduler;
    public final TaskRunner taskRunner;


    public final CacheManager cacheManager;
    public final RendererHelper rendererHelper;
    public final ViewHelper viewHelper;
    public final LoaderHelper loaderHelper;
    public final ClickHandler clickHandler;
    public final TrackerHelper trackerHelper;
    public final SessionHelper sessionHelper;
    public final SignalHelper signalHelper;
    public final PathHelper pathHelper;
    public final EventHelper eventHelper;
    public final ViewportHelper viewportHelper;
    public final ConfigHelper configHelper;

    /**
     * Created eagerly during class initialisation, so the first use of any static getter builds
     * every service. The field is public and not final, and the getters read it on each call, so
     * assigning a new locator changes what they return. If a service constructor throws here,
     * class initialisation fails with ExceptionInInitializerError.
     */
    public static ServiceLocator instance = new ServiceLocator();

    /**
     * Each static getter returns the field from whatever locator `instance` holds at the time of
     * the call.
     */
    public static DeviceInfo getDeviceInfo() {
        return instance.deviceInfo;
    }

    public static Settings getSettings() {
        return instance.settings;
    }

    public static ImageLoader getImageLoader() {
        return instance.imageLoader;
    }

    public static TaskRunner getTaskRunner() {
        return instance.taskRunner;
    }

    /**
     * The constructor is public, so further locators can be built beside the shared one. Each one
     * gets its own new services, except the image loader, which they all share.
     */
    public ServiceLocator() {
        AdConfig adConfig = new AdConfig();
        AdLoader adLoader = new AdLoader();
        DeviceInfo deviceInfo = new DeviceInfo();
        MediaHelper mediaHelper = new MediaHelper();
        // The thresholds are tested from the highest down and the first match wins. For example,
        // API 27 fails >= 28 and passes >= 26, giving OreoNetworkHelper; API 20 gives
        // AttLibHelperV19; anything below 17 gets the plain NetworkHelper.
        int sdkInt = Build.VERSION.SDK_INT;
        // pick the helper matching the running API level
        NetworkHelper networkHelper = sdkInt >= 28 ? new PieNetworkHelper()
                : sdkInt >= 26 ? new OreoNetworkHelper()
                : sdkInt >= 24 ? new NougatNetworkHelper()
                : sdkInt >= 21 ? new LollipopNetworkHelper()
                : sdkInt >= 19 ? new AttLibHelperV19()
                : sdkInt >= 18 ? new AttLibHelperV18()
                : sdkInt >= 17 ? new JellyBeanMR1NetworkHelper() : new NetworkHelper();
        RequestBuilder requestBuilder = new RequestBuilder();
        Settings settings = new Settings();
        Storage storage = new Storage();
        Logger logger = new Logger();
        // Taken from the existing singleton, not constructed, so every locator points at the same
        // loader.
        DefaultImageLoader imageLoader = DefaultImageLoader.instance;
        AdEventBus eventBus = new AdEventBus();
        Reflector reflector = new Reflector();
        Formatter formatter = new Formatter();
        Scheduler scheduler = new Scheduler();
        TaskRunner taskRunner = new TaskRunner();
        CacheManager cacheManager = new CacheManager();
        RendererHelper rendererHelper = new RendererHelper();
        ViewHelper viewHelper = new ViewHelper();
        LoaderHelper loaderHelper = new LoaderHelper();
        ClickHandler clickHandler = new ClickHandler();
        TrackerHelper trackerHelper = new TrackerHelper();
        SessionHelper sessionHelper = new SessionHelper();
        SignalHelper signalHelper = new SignalHelper();
        PathHelper pathHelper = new PathHelper();
        EventHelper eventHelper = new EventHelper();
        ViewportHelper viewportHelper = new ViewportHelper();
        ConfigHelper configHelper = new ConfigHelper();
        // The fields are assigned only once all services exist, so a constructor that throws
        // leaves no locator behind.
        this.adConfig = adConfig;
        this.adLoader = adLoader;
        this.deviceInfo = deviceInfo;
        this.mediaHelper = mediaHelper;
        this.networkHelper = networkHelper;
        this.requestBuilder = requestBuilder;
        this.settings = settings;
        this.storage = storage;
        this.logger = logger;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        this.reflector = reflector;
        this.formatter = formatter;
        this.scheduler = scheduler;
        this.taskRunner = taskRunner;
        this.cacheManager = cacheManager;
        this.rendererHelper = rendererHelper;
        this.viewHelper = viewHelper;
        this.loaderHelper = loaderHelper;
        this.clickHandler = clickHandler;
        this.trackerHelper = trackerHelper;
        this.sessionHelper = sessionHelper;
        this.signalHelper = signalHelper;
        this.pathHelper = pathHelper;
        this.eventHelper = eventHelper;
        this.viewportHelper = viewportHelper;
        this.configHelper = configHelper;
    }
}
